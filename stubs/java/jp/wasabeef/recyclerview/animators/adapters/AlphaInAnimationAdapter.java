// Stand-in for the recyclerview-animators adapter of this name (the served 1.1.0 lacks
// setFirstOnly, 4.x is AndroidX): wraps an adapter, forwards its notifyDataSetChanged and fades
// each item in when it is bound, only on its first appearance when setFirstOnly(true).
package jp.wasabeef.recyclerview.animators.adapters;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public class AlphaInAnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private int mDuration = 300;
    private boolean mFirstOnly = true;
    private int mLastPosition = -1;

    @SuppressWarnings("unchecked")
    public AlphaInAnimationAdapter(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
        // Unlike the library, only whole-set changes are forwarded; item range notifications of
        // the wrapped adapter are dropped.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        });
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setFirstOnly(boolean firstOnly) {
        mFirstOnly = firstOnly;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mAdapter.onBindViewHolder(holder, position);
        if (!mFirstOnly || position > mLastPosition) {
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(mDuration).start();
            mLastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount();
    }
}
