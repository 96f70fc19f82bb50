/*
 * Pages through one fixed category of profile pictures from a remote JSON endpoint and shows them
 * in a two-column grid that loads more near the end of the scroll. onCreateView clears the list,
 * sets the page to 0, installs the adapter behind a fade-in wrapper, and issues the first request.
 * Later pages come from the scroll listener, which increments currentPage before each request.
 * Successful responses append parsed items to myreclist and refresh the grid, while the progress
 * overlay covers the time from request start until success or failure.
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

public class Tab4 extends Fragment {

    RecyclerView recyclerView;
    ContactAdapter adapter_t;
    List<ContactInfo> myreclist;
    AlphaInAnimationAdapter animationAdapter;
    RelativeLayout ProgressD_2;
    /**
     * The category is fixed in this URL's query string, and GetProfilePics sends the page number
     * alongside it.
     */
    private static String url = "http://imagehost.example/app/fetchprofilecategories.php?cat_id=girls-profile-pictures";
    /**
     * Replaced by each response, so it only ever holds the latest page's array.
     */
    JSONArray contacts = null;
    /**
     * The response keeps its items under this key; the following tags are the per-item fields
     * copied into ContactInfo.
     */
    private static final String TAG_CONTACTS = "profilepics";
    private static final String TAG_ID = "id";
    private static final String TAG_POST_TITLE = "title";
    private static final String TAG_IMAGE = "pic";
    private static final String TAG_CATNAME = "category";
    /**
     * Temporary holders overwritten for each element while parsing; once a page is parsed, they
     * keep the final element's values.
     */
    String id_strng, catname_strng, post_title_strng, image_strng;
    // This tab's own page counter, so that the other tabs' paging leaves it alone.
    int currentPage = 0;


    public Tab4() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tab_4, container, false);
        ProgressD_2 = (RelativeLayout) v.findViewById(R.id.rltv_progress_2);
        // Hidden at first and only shown when a request's onStart runs.
        ProgressD_2.setVisibility(View.GONE);


        recyclerView = (RecyclerView) v
                .findViewById(R.id.cardList);
        recyclerView.setHasFixedSize(true);

        // A GridLayoutManager is a LinearLayoutManager, so it can be stored here and passed to the
        // scroll listener; span 2 lays the items out in two columns.
        LinearLayoutManager llm = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(llm);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        myreclist = new ArrayList<ContactInfo>();
        // The fragment may survive its view, so each new view starts from an empty list at page 0.
        currentPage = 0;
        adapter_t = new ContactAdapter(getActivity(), myreclist);
        recyclerView.setAdapter(adapter_t);
        animationAdapter = new AlphaInAnimationAdapter(adapter_t);
        animationAdapter.setDuration(1000);
        animationAdapter.setFirstOnly(true);
        // The RecyclerView now uses the wrapper rather than adapter_t directly. setFirstOnly(true)
        // limits the 1000 ms fade to an item's first appearance.
        recyclerView.setAdapter(animationAdapter);

        // Requests page 0 before the listener is attached, leaving later pages to scrolling.
        GetProfilePics();

        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(llm) {
            @Override
            public void onLoadMore(int current_page) {
                // The page comes from this field, and the listener's argument is ignored: the
                // first fetch uses 0, and each later end-of-list fetch uses 1, 2, 3 and so on.
                currentPage++;
                GetProfilePics();
            }
        });

        return v;
    }

    public void GetProfilePics() {
        RequestParams params = new RequestParams();
        params.put("page", currentPage);
        AsyncHttpClient client = new AsyncHttpClient();
        // get returns immediately, and the result arrives through the handler callbacks below.
        client.get(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                ProgressD_2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // If profilepics is missing, this throws and nothing is added. An empty array
                    // adds nothing, but the refresh and hiding still happen below.
                    contacts = response.getJSONArray(TAG_CONTACTS);


                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);

                        // A missing key in any element throws. Items parsed before it remain in
                        // the list, and the rest of the page is skipped.
                        id_strng = c.getString(TAG_ID);
                        catname_strng = c.getString(TAG_CATNAME);
                        post_title_strng = c.getString(TAG_POST_TITLE);
                        image_strng = c.getString(TAG_IMAGE);

                        Log.d("aaa_", image_strng);

                        // The Parcel only feeds the constructor and is recycled; every field is
                        // then overwritten from the JSON object.
                        Parcel parcel = Parcel.obtain();
                        ContactInfo ci = new ContactInfo(parcel);
                        parcel.recycle();
                        ci.id_ci = id_strng;
                        ci.catname_ci = catname_strng;
                        ci.posttitle_ci = post_title_strng;
                        ci.img_ci = image_strng;
                        myreclist.add(ci);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Reached after a JSONException too, so whatever was parsed before it is shown.
                adapter_t.notifyDataSetChanged();
                ProgressD_2.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Nothing is added for a failed page, yet currentPage has already advanced, so the
                // next scroll requests the page after it.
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
