/*
 * Touch listener for a RecyclerView whose callbacks never intercept or handle events. Its nested
 * interface is the click callback that `HolderRecyclerView` calls and `RecyclerActivity`
 * implements.
 */
package com.selneto.capilano;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class Click implements RecyclerView.OnItemTouchListener {

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    public interface OnItemClickListener {
        void OnClick(View view, int position);
    }
}
