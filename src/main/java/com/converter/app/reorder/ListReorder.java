package com.converter.app.reorder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-reorder for a vertical RecyclerView. A touch that goes down on the view with id
 * handleViewId inside a row picks that row up; its image follows the finger, and on release
 * moveListener is told where the row was dropped. Register it as item decoration, item touch
 * listener and scroll listener.
 */
public class ListReorder extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {

    /**
     * Receives a drop: from is the dragged item's index, to its index in the list once from has
     * been removed.
     */
    public interface MoveCallback {
        void onItemMove(int from, int to);
    }

    public interface StartDragListener extends MoveCallback {
    }

    public int handleViewId;
    public MoveCallback moveListener;
    /**
     * Redraws the floating row while the list scrolls under it.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dragFrom != RecyclerView.NO_POSITION) {
                recyclerView.invalidate();
            }
        }
    };

    private int dragFrom = RecyclerView.NO_POSITION;
    private Bitmap dragImage;
    private float fingerX;
    private float fingerY;
    private float grabOffset;
    private int rowLeft;
    private int rowHeight;
    private final Paint paint = new Paint();

    public ListReorder() {
        paint.setAlpha(200);
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        if (e.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return dragFrom != RecyclerView.NO_POSITION;
        }
        dragFrom = RecyclerView.NO_POSITION;
        View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (row == null) {
            return false;
        }
        View handle = row.findViewById(handleViewId);
        if (handle == null || handle.getVisibility() != View.VISIBLE) {
            return false;
        }
        Rect handleRect = new Rect();
        handle.getDrawingRect(handleRect);
        recyclerView.offsetDescendantRectToMyCoords(handle, handleRect);
        if (!handleRect.contains((int) e.getX(), (int) e.getY())) {
            return false;
        }
        dragFrom = recyclerView.getChildAdapterPosition(row);
        if (dragFrom == RecyclerView.NO_POSITION) {
            return false;
        }
        fingerX = e.getX();
        fingerY = e.getY();
        grabOffset = e.getY() - row.getTop();
        rowLeft = row.getLeft();
        rowHeight = row.getHeight();
        if (row.getWidth() > 0 && row.getHeight() > 0) {
            dragImage = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
            row.draw(new Canvas(dragImage));
        }
        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        recyclerView.invalidate();
        return true;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        if (dragFrom == RecyclerView.NO_POSITION) {
            return;
        }
        fingerY = e.getY();
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            int to = dropPosition(recyclerView);
            int from = dragFrom;
            endDrag(recyclerView);
            if (to != RecyclerView.NO_POSITION && to != from && moveListener != null) {
                moveListener.onItemMove(from, to);
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            endDrag(recyclerView);
        } else {
            recyclerView.invalidate();
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (dragFrom != RecyclerView.NO_POSITION && dragImage != null) {
            c.drawBitmap(dragImage, rowLeft, fingerY - grabOffset, paint);
        }
    }

    /**
     * The position of the row under the middle of the floating row; above the first or below the
     * last shown row it is that row's position.
     */
    private int dropPosition(RecyclerView recyclerView) {
        int count = recyclerView.getChildCount();
        if (count == 0) {
            return RecyclerView.NO_POSITION;
        }
        float middle = fingerY - grabOffset + rowHeight / 2f;
        middle = Math.max(middle, recyclerView.getChildAt(0).getTop());
        middle = Math.min(middle, recyclerView.getChildAt(count - 1).getBottom() - 1);
        View row = recyclerView.findChildViewUnder(fingerX, middle);
        return row == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(row);
    }

    private void endDrag(RecyclerView recyclerView) {
        dragFrom = RecyclerView.NO_POSITION;
        if (dragImage != null) {
            dragImage.recycle();
            dragImage = null;
        }
        recyclerView.invalidate();
    }
}
