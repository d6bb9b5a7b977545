/*
 * Builds the content of a side navigation drawer. onCreateView inflates a layout holding a list
 * and hides its header and footer. setUp, called by the host once the view exists, wires an
 * ActionBarDrawerToggle to the given DrawerLayout and Toolbar and fills the list from a copy of
 * the ModuleMenu items passed in. A tap on a row goes to the nested RecyclerTouchListener, which
 * uses a GestureDetector to pick out single taps, passes the row's view and position to the
 * FragmentDrawerListener set through setDrawerListener, then closes the drawer. setUp may run more
 * than once, because it detaches the previous toggle and touch listener before attaching new ones.
 */
package au.com.welvaro.kirra.Model;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.Adapters.NavigationDrawerAdapter;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment managing the behaviors, interactions and presentation of the navigation drawer.
 */
public class FragmentRightDrawer extends Fragment {
    /**
     * Row list assigned in onCreateView and used by setUp, so setUp needs the view to exist first.
     */
    private RecyclerView recyclerView;
    /**
     * Kept so that a later setUp call can detach this toggle from the old DrawerLayout before it
     * creates a new one.
     */
    private ActionBarDrawerToggle mDrawerToggle;

    private DrawerLayout mDrawerLayout;
    private LinearLayout footerlayout;
    private CircleImageView img_row;
    private ImageView appimg_row;

    private RelativeLayout nav_header_container;
    private SavePreferences mSavePreferences;
    private View containerView;
    /**
     * Receiver for row taps; onClick calls it with no null check, so setDrawerListener must run
     * before the first tap.
     */
    private FragmentDrawerListener drawerListener;
    /**
     * Current row-touch listener, kept so that a repeated setUp can remove it instead of stacking
     * a second one, which would deliver each tap twice.
     */
    private RecyclerTouchListener touchListener;
    /**
     * List handed in by setUp; the adapter gets a copy of it, not this list.
     */
    List<ModuleMenu> getModuleData;
    public FragmentRightDrawer() {
        // Required empty public constructor
    }

    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mSavePreferences=SavePreferences.getInstance(getActivity());
        Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        // Inflate the layout for this fragment
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        recyclerView = (RecyclerView) layout.findViewById(R.id.drawerList);
        nav_header_container = (RelativeLayout) layout.findViewById(R.id.nav_header_container);
        // The header and footer in the inflated layout are hidden, so only the list shows in this
        // drawer.
        nav_header_container.setVisibility(View.GONE);
        footerlayout=(LinearLayout) layout.findViewById(R.id.footerlayout);
        footerlayout.setVisibility(View.GONE);
        return layout;
    }

    NavigationDrawerAdapter adapter;

    /**
     * Must run after onCreateView and while attached to an activity, since it reads recyclerView
     * and getActivity(); fragmentId names the container view that a row tap later closes.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar,List<ModuleMenu> getModuleData1) {
        containerView = getActivity().findViewById(fragmentId);
        if (mDrawerLayout != null && mDrawerToggle != null) {
            mDrawerLayout.removeDrawerListener(mDrawerToggle);
        }
        mDrawerLayout = drawerLayout;
        getModuleData=getModuleData1;
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer) {
            @Override
            public void onDrawerOpened(View drawerView) {
                try {
                    // invalidateOptionsMenu asks the activity to rebuild its options menu; any
                    // exception here is printed and swallowed.
                    super.onDrawerOpened(drawerView);
                    getActivity().invalidateOptionsMenu();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // The toolbar fades to half opacity as the drawer opens: offset 0 gives alpha 1,
                // offset 0.5 gives 0.75, and fully open (1) gives 0.5.
                toolbar.setAlpha(1 - slideOffset / 2);
            }
        };
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // syncState is posted to run after the work already queued on the UI thread, so the toggle
        // icon matches the drawer state at that point.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
       // The adapter gets a fresh copy from getModuleData(), so later changes to the caller's list
       // reach the drawer only through another setUp.
       adapter = new NavigationDrawerAdapter(getActivity(), getModuleData());
       recyclerView.setAdapter(adapter);
        // A grid with one column lays the rows out as a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));

        if (touchListener != null) {
            recyclerView.removeOnItemTouchListener(touchListener);
        }
        touchListener = new RecyclerTouchListener(getActivity(), recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                drawerListener.onDrawerItemSelected(view, position);
                // The drawer closes only after the listener has handled the selection.
                mDrawerLayout.closeDrawer(containerView);
            }
            @Override
            public void onLongClick(View view, int position) {
            }
        });
        recyclerView.addOnItemTouchListener(touchListener);
    }

    /**
     * Copies the list from setUp into a new ArrayList; if setUp was given null, addAll throws
     * NullPointerException.
     */
    private List<ModuleMenu> getModuleData() {
        List<ModuleMenu> data = new ArrayList<>();
        data.addAll(getModuleData);
        return data;
    }

    /**
     * Turns touches on the list into clicks. It only watches events in onInterceptTouchEvent and
     * always returns false, so the RecyclerView still scrolls and the rows still get their
     * touches.
     */
    static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true here makes gestureDetector.onTouchEvent report a finished
                    // single tap back to onInterceptTouchEvent.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // A long press is reported straight from the detector with the row under the
                    // press point; nothing is reported if no row lies there.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // A click fires only when a row lies under the event and the detector sees the end of
            // a single tap; a drag or a long press does not pass this check.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**
     * Callback pair used by RecyclerTouchListener; the drawer's own implementation acts only in
     * onClick.
     */
    public static interface ClickListener {
        public void onClick(View view, int position);

        public void onLongClick(View view, int position);
    }

    /**
     * Implemented by the host to react to a chosen drawer row, given the row view and its
     * position.
     */
    public static interface FragmentDrawerListener {
        public void onDrawerItemSelected(View view, int position);
    }
}
