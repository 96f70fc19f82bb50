/*
 * Shows a two-column grid of profile pictures fetched page by page as JSON over HTTP. onCreateView
 * builds the grid, its adapter and a fade-in wrapper, then requests page 0. Each later request
 * comes from the scroll listener, which advances currentPage first. Every response appends its
 * items to myreclist and refreshes the adapter, and a progress overlay shows from each request's
 * start until it succeeds or fails.
 */
package com.ixrizo.profilepictures;

import android.os.Bundle;
import android.os.Parcel;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.adapters.AlphaInAnimationAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab5 extends Fragment {

    /**
     * The page number is not part of this address; GetProfilePics adds it as a request parameter
     * on each call.
     */
    private static  String url ="http://picshost.example/app/fetchprofilecategories.php?cat_id=boys-profile-pictures";

    /**
     * Keys read from each object of the response's array; TAG_CONTACTS names that array.
     */
    private static final String TAG_ID = "id";
    private static final String TAG_CATNAME = "category";
    private static final String TAG_IMAGE= "pic";
    private static final String TAG_POST_TITLE= "title";
    private static final String TAG_CONTACTS = "profilepics";

    // rlv
    List<ContactInfo> myreclist;

    RecyclerView recyclerView;
    ContactAdapter adapter_t;

    // rlv animation
    AlphaInAnimationAdapter alphaAdapter;

    // dialog
    RelativeLayout ProgressD_2;

    /**
     * Holds only the array from the latest response; each successful request replaces it.
     */
    JSONArray contacts = null;

    /**
     * Scratch values for the item being parsed, overwritten on every loop pass.
     */
    String id_strng;
    String catname_strng;
    String post_title_strng;
    String image_strng;
    // This tab's own page counter, so that the other tabs' paging leaves it alone.
    int currentPage = 0;


    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's host attaches the returned view itself.
        View v = inflater.inflate(R.layout.tab_5, container, false);

        // dialog
        ProgressD_2 = (RelativeLayout) v.findViewById(R.id.rltv_progress_2);
        // Stays hidden until onStart of the first request shows it.
        ProgressD_2.setVisibility(View.GONE);

        // rlv
        recyclerView = (RecyclerView) v.findViewById(R.id.cardList);
        recyclerView.setHasFixedSize(true);
        // Two columns, so items fill the rows left to right, two per row.
        GridLayoutManager llm = new GridLayoutManager(getActivity(),2);
        recyclerView.setLayoutManager(llm);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        myreclist = new ArrayList<ContactInfo>();
        // start paging from the first page
        currentPage = 0;

        adapter_t = new ContactAdapter(getActivity(), myreclist);
        // without animation
        recyclerView.setAdapter(adapter_t);

        // init RLV animation
        alphaAdapter = new AlphaInAnimationAdapter(adapter_t);
        // Each item fades in over 1000 ms, and with first-only set, only the first time its
        // position is shown, not when scrolled back into view.
        alphaAdapter.setDuration(1000);
        alphaAdapter.setFirstOnly(true);
        // apply animation
        recyclerView.setAdapter(alphaAdapter);

        // get data
        GetProfilePics();

        // Paging advances the counter before fetching, so the first scroll-triggered load
        // requests page 1 after the initial page 0.
        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(llm) {
            @Override
            public void onLoadMore(int current_page) {
                // load more data
                currentPage=currentPage+1;
                // The listener's current_page argument is not used; the request reads this
                // fragment's own counter.
                GetProfilePics();
            }
        });

        return v;
    }

    // Get Data

    public void GetProfilePics(){

        RequestParams params = new RequestParams();
        // Sent as a query parameter, so after two scroll loads the request carries page=2.
        params.put("page",currentPage);

        // A new client is made for every page request.
        AsyncHttpClient client = new AsyncHttpClient();

        client.get(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                ProgressD_2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response){

                // A JSONException on any item ends the loop there; items already added stay in the
                // list, and the refresh below still runs.
                try {
                    // Getting JSON Array node
                    contacts = response.getJSONArray(TAG_CONTACTS);

                    // looping through All Contacts
                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);

                        // getString throws JSONException when an item lacks the key, which ends
                        // the loop as above.
                        id_strng = c.getString(TAG_ID);
                        catname_strng  = c.getString(TAG_CATNAME);
                        post_title_strng = c.getString(TAG_POST_TITLE);
                        image_strng = c.getString(TAG_IMAGE);

                        Log.d("aaa_",image_strng);

                        // Each item gets a fresh Parcel.obtain(), recycled once read.
                        Parcel parcel = Parcel.obtain();
                        ContactInfo ci = new ContactInfo(parcel);
                        parcel.recycle();
                        ci.id_ci=id_strng;
                        ci.catname_ci=catname_strng;
                        ci.posttitle_ci=post_title_strng;
                        ci.img_ci=image_strng;

                        // Pages accumulate: a first page of 10 items and a second of 10 leave 20
                        // in the list.
                        myreclist.add(ci);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Runs whether or not parsing finished, so the grid shows whatever was added
                // before any error.
                adapter_t.notifyDataSetChanged();
                ProgressD_2.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Called when the failed response body is plain text rather than JSON; the list is
                // left as it was and only the overlay is hidden.
                ProgressD_2.setVisibility(View.GONE);
            }

            // A request that gets no answer at all (host down, no network) ends here instead.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ProgressD_2.setVisibility(View.GONE);
            }
        });
    }
}
