/*
 * Loads a paged feed of profile pictures from a remote JSON endpoint and shows it in a two-column
 * grid that asks for the next page as the user scrolls toward the end. onCreateView resets the
 * list and page counter, sets up the adapter wrapped in a fade-in animation, and requests page 0.
 * The scroll listener then increments currentPage and requests again. Each successful response
 * appends its items to myreclist and refreshes the grid, and the progress overlay stays visible
 * from request start until success or failure.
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

public class Tab3 extends Fragment {

    RecyclerView recyclerView;
    ContactAdapter adapter_t;
    List<ContactInfo> myreclist;
    AlphaInAnimationAdapter animationAdapter;
    RelativeLayout ProgressD_2;
    /**
     * GetProfilePics calls this endpoint with a page query parameter.
     */
    private static String url = "http://imagehost.example/app/fetchprofilepics.php";
    /**
     * Holds only the array from the most recent response.
     */
    JSONArray contacts = null;
    /**
     * Name of the array in the response; the four tags below name the fields read from each of its
     * elements.
     */
    private static final String TAG_CONTACTS = "profilepics";
    private static final String TAG_ID = "id";
    private static final String TAG_POST_TITLE = "title";
    private static final String TAG_IMAGE = "pic";
    private static final String TAG_CATNAME = "category";
    /**
     * Scratch fields reused for every element during parsing, so afterwards they hold the last
     * element's values.
     */
    String id_strng, catname_strng, post_title_strng, image_strng;
    // This tab's own page counter, so that the other tabs' paging leaves it alone.
    int currentPage = 0;


    public Tab3() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tab_3, container, false);
        ProgressD_2 = (RelativeLayout) v.findViewById(R.id.rltv_progress_2);
        // Stays hidden until the first request's onStart shows it.
        ProgressD_2.setVisibility(View.GONE);


        recyclerView = (RecyclerView) v
                .findViewById(R.id.cardList);
        recyclerView.setHasFixedSize(true);

        // GridLayoutManager extends LinearLayoutManager, so it fits this variable and the scroll
        // listener's constructor; a span count of 2 gives two columns.
        LinearLayoutManager llm = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(llm);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        myreclist = new ArrayList<ContactInfo>();
        // The fragment can outlive its view, so a recreated view starts again from page 0 with an
        // empty list.
        currentPage = 0;
        adapter_t = new ContactAdapter(getActivity(), myreclist);
        recyclerView.setAdapter(adapter_t);
        animationAdapter = new AlphaInAnimationAdapter(adapter_t);
        animationAdapter.setDuration(1000);
        animationAdapter.setFirstOnly(true);
        // The animation wrapper replaces adapter_t as the RecyclerView's adapter. With
        // setFirstOnly(true), each item fades in only the first time it appears, over 1000 ms.
        recyclerView.setAdapter(animationAdapter);

        // The first page is requested directly, so the scroll listener only drives later pages.
        GetProfilePics();

        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(llm) {
            @Override
            public void onLoadMore(int current_page) {
                // The field, not the current_page argument, chooses the page: the first load sends
                // 0, the first scroll to the end sends 1, then 2, and so on.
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
        // The call returns at once, and the handler below receives the outcome later.
        client.get(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onStart() {
                super.onStart();
                ProgressD_2.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // A response without the profilepics key throws here and adds nothing. An
                    // empty array also adds nothing, but the grid still refreshes and the overlay
                    // is hidden.
                    contacts = response.getJSONArray(TAG_CONTACTS);


                    for (int i = 0; i < contacts.length(); i++) {
                        JSONObject c = contacts.getJSONObject(i);

                        // getString throws if an element lacks any of the four keys. Items already
                        // appended stay, and the rest of that page is dropped.
                        id_strng = c.getString(TAG_ID);
                        catname_strng = c.getString(TAG_CATNAME);
                        post_title_strng = c.getString(TAG_POST_TITLE);
                        image_strng = c.getString(TAG_IMAGE);

                        Log.d("aaa_", image_strng);

                        // Each item is built from a fresh Parcel, recycled once the constructor
                        // has read it; its fields are then filled from the JSON.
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

                // This runs even after a JSONException, so a partly parsed page still appears.
                adapter_t.notifyDataSetChanged();
                ProgressD_2.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // A failed page adds nothing, but currentPage has already moved on, so the next
                // scroll asks for the following page.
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
