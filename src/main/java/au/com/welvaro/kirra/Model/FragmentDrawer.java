/*
 * Navigation drawer fragment. onCreateView inflates the layout, binds its views, and shows the
 * version line and either a welcome or a "Log In" header. The host later calls setUp with the
 * DrawerLayout, Toolbar and menu list. setUp wires the hamburger toggle, applies stored colours
 * and images, and fills the list. A row tap goes to the registered FragmentDrawerListener and then
 * closes the drawer. setUp needs the bound views, so it must run after onCreateView.
 * setDrawerListener must be called before the first row tap.
 */
package au.com.welvaro.kirra.Model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import au.com.welvaro.kirra.Adapters.NavigationDrawerAdapter;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.Features.LoginActivity;
import au.com.welvaro.kirra.Features.Profile;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FragmentDrawer extends Fragment {

    @BindView(R.id.nav_header_container)
    RelativeLayout nav_header_container;

    @BindView(R.id.drawerList)
    RecyclerView recyclerView;
    @BindView(R.id.image_lyout)
    LinearLayout image_lyout;
    @BindView(R.id.appimg_row)
    ImageView appimg_row;
    @BindView(R.id.footer_txt)
    TextView footer_txt;
    @BindView(R.id.img_row)
    CircleImageView img_row;
    @BindView(R.id.footerlayout)
    LinearLayout footerlayout;
    @BindView(R.id.imagelayout)
    LinearLayout imagelayout;
    @BindView(R.id.profilename)
    TextView profilename;
    @BindView(R.id.version_txt)
    TextView version_txt;


    /**
     * Assigned in onCreateView and read again in setUp for colours, images and login state.
     */
    private SavePreferences mSavePreferences;
    /**
     * Colour string for the drawer arrow, chosen in setUp from the stored header title colour or a
     * grey fallback.
     */
    private String toggleimgecolor = "";
    private ActionBarDrawerToggle mDrawerToggle;

    NavigationDrawerAdapter adapter;
    private DrawerLayout mDrawerLayout;
    private String versionName = "";

    /**
     * Called from the row click handler without a null check, so it must be set before any row can
     * be tapped.
     */
    private FragmentDrawerListener drawerListener;
    /**
     * Kept so a repeated setUp can remove the previous listener instead of stacking a second one,
     * which would fire each click twice.
     */
    private RecyclerTouchListener touchListener;


    /**
     * Fragments need a public no-argument constructor so the framework can recreate them after a
     * configuration change.
     */
    public FragmentDrawer() {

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
        // Both typefaces are loaded from the app's assets on each view creation; a missing font
        // file throws here.
        Typeface tfRegular = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface tfBold = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Bold.ttf");
        mSavePreferences = SavePreferences.getInstance(getActivity());
        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        ButterKnife.bind(this,view);
        recyclerView.setNestedScrollingEnabled(false);
        footer_txt.setTypeface(tfRegular);

        try {
            versionName = "1.0.0.14";
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The environment suffix is appended directly after the version number, with no separator.
        version_txt.setText(getString(R.string.version)+" "+versionName+ Utility.getEnvironmentType());

        // The header text chosen here doubles as state: Profileclick compares it with "Log In" to
        // decide where to navigate.
        if (mSavePreferences.getUserLoggedIn()){
            profilename.setText("Welcome "+mSavePreferences.getFirstName());
            profilename.setTypeface(tfBold);
        }
        else {
            profilename.setText("Log In");
            profilename.setTypeface(tfBold);
        }

        return view;
    }

    @OnClick(R.id.footerlayout)
    public void setFooterlayoutclick(){
        Utility.LoadUrl(getActivity(),"PoweredBy","https://www.poweredby.example/");
    }
    @OnClick(R.id.profilename)
    public void Profileclick(){
        // Must match the label set in onCreateView exactly, ignoring case; changing one without
        // the other sends logged-out users to the profile screen.
        if (profilename.getText().toString().equalsIgnoreCase("Log In")){
            Intent intent=new Intent(getActivity(),LoginActivity.class);
            // The flag is passed as the string "false", not as a boolean extra.
            intent.putExtra("LoginSkip","false");
            startActivity(intent);
        }
        else {
            Utility.navigateToActivity(getActivity() , Profile.class,false);
        }

    }

    /**
     * Looks up the drawer container view in the host activity by fragmentId; that view is what
     * open, close and clickability act on. The toggle and touch listener of any earlier call are
     * removed first, so setUp can run again safely with a new menu list.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar, List<ModuleMenu> getModuleData) {
        containerView = getActivity().findViewById(fragmentId);
        if (mDrawerLayout != null && mDrawerToggle != null) {
            mDrawerLayout.removeDrawerListener(mDrawerToggle);
        }
        mDrawerLayout = drawerLayout;
        // Stored so getModuleData() can copy it; until this runs the field is null.
        this.getModuleData=getModuleData;

        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer) {
            @Override
            public void onDrawerOpened(View drawerView) {
                try {


                    super.onDrawerOpened(drawerView);
                    // The super call still runs first so the toggle animates, but the view work is
                    // skipped once the fragment is detached, because getActivity() would then
                    // return null.
                    if (!isAdded()) {
                        return;
                    }

                    // While the drawer is open the container stops taking clicks; onDrawerClosed
                    // restores them.
                    containerView.setClickable(false);
                    getActivity().invalidateOptionsMenu();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                containerView.setClickable(true);
                getActivity().invalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Fades the toolbar to half opacity as the drawer opens: an offset of 0 gives
                // alpha 1, 0.5 gives 0.75, and fully open (1) gives 0.5.
                toolbar.setAlpha(1 - slideOffset / 2);
            }
        };
        mDrawerLayout.addDrawerListener(mDrawerToggle);


        // syncState is posted so it runs after the layout pass, when the drawer's restored open or
        // closed state is known and the icon can match it.
        mDrawerLayout.post(new Runnable() {

            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });

        // Falls back to a light grey when no header title colour is stored.
        if(!Utility.isEmptyString(mSavePreferences.getHeaderTitleColour())){
            toggleimgecolor=mSavePreferences.getHeaderTitleColour();
        }
        else {
            toggleimgecolor="#d1d1d1";
        }
        // Color.parseColor throws IllegalArgumentException on a malformed string, and this call is
        // outside the try below, so a bad stored colour aborts setUp.
        mDrawerToggle.getDrawerArrowDrawable().setColor(Color.parseColor(toggleimgecolor));
        // A failure anywhere in this block, such as a bad colour string, skips the rest of the
        // styling. The list adapter below is still attached.
        try {
            String companylogo=mSavePreferences.getCompanylogo();
            Utility.ImageGlide(getActivity(),companylogo,appimg_row);

            if(!Utility.isEmptyString(mSavePreferences.getProfilepic())){
                Utility.ImageGlide(getActivity(),mSavePreferences.getProfilepic(),img_row);
            }else {
                img_row.setImageResource(R.drawable.profileimg);
            }

            // mutate() gives this view its own copy of the background drawable, so the colour
            // filter does not tint other views sharing it. SRC mode replaces the drawn pixels with
            // the colour.
            nav_header_container.getBackground().mutate().setColorFilter(Color.parseColor(mSavePreferences.getLeftmenuHeaderBackgroundColour()), PorterDuff.Mode.SRC);
            profilename.setTextColor(Color.parseColor(mSavePreferences.getLeftmenuHeaderForegroundColour()));
            img_row.setBorderColor(Color.parseColor(mSavePreferences.getAppforegroundcolor()));
            footerlayout.setBackgroundColor(Color.parseColor(mSavePreferences.getLeftmenuFooterBackgroundColour()));
            footer_txt.setTextColor(Color.parseColor(mSavePreferences.getLeftmenuFooterForegroundColour()));
            version_txt.setTextColor(Color.parseColor(mSavePreferences.getLeftmenuFooterForegroundColour()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The adapter gets a copy of the list, so later changes to the caller's list do not reach
        // it unless setUp runs again.
        adapter = new NavigationDrawerAdapter(getActivity() , getModuleData());
        recyclerView.setAdapter(adapter);

        // A grid with span 1 lays the items out as a single vertical column.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(mLayoutManager);
        if (touchListener != null) {
            recyclerView.removeOnItemTouchListener(touchListener);
        }
        touchListener = new RecyclerTouchListener(getActivity(),
                recyclerView, new ClickListener() {
            @Override
            public void onClick(View view, int position) {
                drawerListener.onDrawerItemSelected(view, position);

                // Closes the drawer after the listener has handled the selection.
                mDrawerLayout.closeDrawer(containerView);

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });
        recyclerView.addOnItemTouchListener(touchListener);


    }

    List<ModuleMenu> getModuleData;
    private View containerView;


    /**
     * Returns a new list holding the same ModuleMenu objects. addAll throws NullPointerException
     * if setUp has not stored a list yet.
     */
    private List<ModuleMenu> getModuleData() {
        List<ModuleMenu> data = new ArrayList<>();
        data.addAll(getModuleData);
        return data;
    }


    /**
     * Turns raw touches on the list into tap and long-press callbacks, using a GestureDetector to
     * recognise each gesture.
     */
    static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private GestureDetector gestureDetector;
        private FragmentDrawer.ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final FragmentDrawer.ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true makes gestureDetector.onTouchEvent report true on the
                    // finger-up of a single tap, which is what triggers onClick in
                    // onInterceptTouchEvent.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // Resolves the pressed row from the touch coordinates captured when the long
                    // press fires.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

            // Each touch event is fed to the detector, but only a completed tap on an actual row
            // fires onClick. Returning false never steals the stream, so scrolling and the rows'
            // own clicks keep working.
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildPosition(child));
            }
            return false;
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }
    }

    /**
     * Row callbacks raised by RecyclerTouchListener; the position comes from the touched child
     * view.
     */
    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Implemented by the host to act on a menu row chosen in the drawer.
     */
    public interface FragmentDrawerListener {
        public void onDrawerItemSelected(View view, int position);
    }
}
