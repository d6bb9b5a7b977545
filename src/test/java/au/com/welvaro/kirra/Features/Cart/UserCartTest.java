/*
 * Checks the cart screen against the ApiServer stub. It loads the server's total, changes a
 * quantity or deletes rows, and then asks the server itself for the total through the app's
 * CartInterface. Each test signs in as user 1 or user 2. For user 2 the cart is filled through the
 * same API the course screens use, and then My Cart is opened. The taller screen qualifier and the
 * group expansion in openCart matter because row() only searches the list's laid-out child views.
 * The prices fit together: removing course 1 from 305.85 leaves 141.95, and two of a 141.95 item
 * make 283.90.
 */
package au.com.welvaro.kirra.Features.Cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import au.com.welvaro.kirra.CommonUtilities.ApiClient;
import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.DashBoard;
import au.com.welvaro.kirra.Features.Cart.Pojo.PostAddCart;
import au.com.welvaro.kirra.Features.Cart.ServiceApis.CartInterface;
import au.com.welvaro.kirra.Features.PaymentGateWayList;
import au.com.welvaro.kirra.Payments.Stripepay;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.TestSupport;
import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class UserCartTest {
    private ApiServer server;
    private DashBoard dash;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.fresh();
        dash = TestSupport.dashboard();
    }

    private void login(String email, String password) throws Exception {
        TestSupport.login(email, password);
        // Drops the activities the login started, so the next started-activity check sees only
        // what the cart screen starts.
        Shadows.shadowOf(TestSupport.app()).clearNextStartedActivities();
    }

    /** Opens My Cart from the drawer, waits for the server's total and opens each category. */
    private View openCart(String total) throws Exception {
        TestSupport.openFeature(dash, "My Cart");
        // Polls until the container holds a UserCart whose view exists and whose bottom total has
        // text, which is the sign that the server's reply has arrived.
        View page = TestSupport.waitFor(6000, () -> {
            Fragment f = dash.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return f instanceof UserCart && f.getView() != null
                    && total(f.getView()).length() > 0 ? f.getView() : null;
        });
        assertEquals(total, total(page));
        ExpandableListView list = page.findViewById(R.id.cartlist);
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            list.expandGroup(g);
        }
        TestSupport.pass(100);
        return page;
    }

    /** The cart's total under the list (the category rows carry a total of the same id). */
    private static String total(View page) {
        // Searching inside cart_bottom first matters: findViewById from the page would return the
        // first totalprice_txt, which belongs to a category row.
        return ((TextView) page.findViewById(R.id.cart_bottom).findViewById(R.id.totalprice_txt)).getText().toString();
    }

    /** The cart row showing that product. */
    private View row(View page, String product) {
        ExpandableListView list = page.findViewById(R.id.cartlist);
        // Only the list's current child views are searched, so the product's group has to be
        // expanded and its row laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestSupport.texts(list.getChildAt(i)).contains(product)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(product + " not in the cart: " + TestSupport.texts(list));
    }

    /** Puts one of each course in Bob's cart on the server, as the course screens do. */
    private static void addToBobsCart(int... courses) throws Exception {
        for (int course : courses) {
            // Company 2, user 2, quantity 1 for each course id. The calls are made one after
            // another, and each response is ignored.
            PostAddCart add = new PostAddCart();
            add.companyId = 2;
            add.userId = 2;
            add.productId = course;
            add.quantity = 1;
            ApiClient.getInterceptorClient().create(CartInterface.class).getAddToCartResponse(add).execute();
        }
    }

    private String serverTotal(String userId) throws Exception {
        // The server's total for company "2" and that user, as a string with no currency sign,
        // unlike the "$" form shown on screen.
        return ApiClient.getInterceptorClient().create(CartInterface.class).getCartItemsResponse("2", userId).execute().body().getTotalAmount();
    }

    @Test
    public void aNewQuantityGoesToTheServerOnContinueAndStripepayOpensWithItsTotal() throws Exception {
        login("alice@harbourside.example", "Passw0rd!");
        View page = openCart("$141.95");
        // The plus button changes the quantity only on screen, to 2; it goes to the server when
        // Continue is tapped.
        row(page, "Umpiring Level 1").findViewById(R.id.plus_txt).performClick();
        TestSupport.pass(100);
        assertEquals("2", ((TextView) row(page, "Umpiring Level 1").findViewById(R.id.quantity)).getText().toString());
        page.findViewById(R.id.continue_btn).performClick();
        // Continue sends the new quantity and starts Stripepay with order id 3 and gateway
        // "Stripe". The server total then doubles from 141.95 to 283.90, and that value is also
        // saved in preferences.
        Intent pay = TestSupport.waitFor(6000, () -> Shadows.shadowOf(TestSupport.app()).getNextStartedActivity());
        assertEquals(Stripepay.class.getName(), pay.getComponent().getClassName());
        assertEquals(3, pay.getIntExtra("orderId", 0));
        assertEquals("Stripe", pay.getStringExtra("Paymentgatewayname"));
        assertEquals("283.90", serverTotal("1"));
        assertEquals("283.90", SavePreferences.getInstance(dash).gettotalAmount());
    }

    @Test
    public void removingAnItemLowersTheTotalTheServerReturns() throws Exception {
        login("bob@harbourside.example", "Bob12345");
        // Courses 1 and 3 total 305.85. Deleting the course 1 row leaves only course 3, at 141.95.
        addToBobsCart(1, 3);
        View page = openCart("$305.85");
        row(page, "Coaching Foundations").findViewById(R.id.delete_img).performClick();
        TestSupport.waitFor(5000, () -> !TestSupport.texts(page).contains("Coaching Foundations"));
        assertTrue(TestSupport.texts(page).contains("Umpiring Level 1"));
        assertEquals("141.95", serverTotal("2"));
    }

    @Test
    public void removingTheLastItemOfACategoryKeepsTheOtherCategories() throws Exception {
        login("bob@harbourside.example", "Bob12345");
        // Courses 1 and 2 sit in different categories, which gives the list two groups.
        addToBobsCart(1, 2);
        View page = openCart("$250.80");
        ExpandableListView list = page.findViewById(R.id.cartlist);
        // Sports Nutrition is the only item of its category; its group is opened as a user taps it.
        for (int g = 0; !TestSupport.texts(list).contains("Sports Nutrition"); g++) {
            list.expandGroup(g);
            TestSupport.pass(100);
        }
        row(page, "Sports Nutrition").findViewById(R.id.delete_img).performClick();
        TestSupport.waitFor(5000, () -> !TestSupport.texts(page).contains("Sports Nutrition"));
        // Deleting the only item in one category removes that group but keeps the other one, and
        // the empty-cart view stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        list.expandGroup(0);
        TestSupport.pass(100);
        assertTrue(TestSupport.texts(page).contains("Coaching Foundations"));
    }

    @Test
    public void cartUserDetailsContinuesToThePaymentGateways() throws Exception {
        login("alice@harbourside.example", "Passw0rd!");
        // The fragment is opened directly with a "screen" argument. It fills the name field from
        // the signed-in user's first and last name, and Continue starts PaymentGateWayList with
        // "Pay" as its screen.
        Bundle bundle = new Bundle();
        bundle.putString("screen", "Your details");
        Utility.replaceFragment(dash, new CartUserDetails(), CartUserDetails.class.getSimpleName(), bundle, false);
        TestSupport.pass(100);
        View page = dash.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        assertEquals("Alice Nguyen", ((TextView) page.findViewById(R.id.name_edt)).getText().toString());
        page.findViewById(R.id.continue_btn).performClick();
        Intent next = TestSupport.waitFor(3000, () -> Shadows.shadowOf(TestSupport.app()).getNextStartedActivity());
        assertEquals(PaymentGateWayList.class.getName(), next.getComponent().getClassName());
        assertEquals("Pay", next.getStringExtra("screen"));
    }
}
