// Stand-in for the recyclerview-animators adapter of this name: Tab2 only declares a field of this
// type and never creates one, so the type alone is given.
package jp.wasabeef.recyclerview.animators.adapters;

import android.support.v7.widget.RecyclerView;

public abstract class ScaleInAnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
