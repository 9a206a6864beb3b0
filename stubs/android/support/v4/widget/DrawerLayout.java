/*
 * Stand-in for the support library's DrawerLayout: a FrameLayout with one drawer, shown when open
 * and gone when closed, that tells its listener. Not the support library: no sliding or gestures.
 */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    /** Told when the drawer opens (a) and closes (b). */
    public interface DrawerListener {
        void a(View drawerView);

        void b(View drawerView);
    }

    private boolean open;
    private DrawerListener listener;
    private View drawer;
    private Drawable shadow;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the drawer. */
    public void i(View drawerView) {
        open = true;
        drawer = drawerView;
        drawerView.setVisibility(View.VISIBLE);
        drawerView.bringToFront();
        if (listener != null) {
            listener.a(drawerView);
        }
    }

    /** Closes the drawer. */
    public void h(View drawerView) {
        open = false;
        drawer = drawerView;
        drawerView.setVisibility(View.GONE);
        if (listener != null) {
            listener.b(drawerView);
        }
    }

    /** Is the drawer open. */
    public boolean j(View drawerView) {
        return open;
    }

    /** Shadow drawn beside the open drawer (a start-edge drawer here). */
    public void a(int shadowRes, int gravity) {
        shadow = getContext().getDrawable(shadowRes);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (open && shadow != null && drawer != null) {
            shadow.setBounds(drawer.getRight(), 0, drawer.getRight() + 8, getHeight());
            shadow.draw(canvas);
        }
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }
}
