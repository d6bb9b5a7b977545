/*
 * Follows the food menu from the dashboard. Food Menu opens MenuActivity, whose categories are
 * requested by company module id. Tapping a category opens Restuarentmenu with that category's
 * items, and tapping an item opens FoodDetails with its name, price and description. A second test
 * only checks that Players opens a screen containing the text Players. rowWithText is the shared
 * lookup: it waits for a bound list and returns the first child whose texts contain the wanted
 * string.
 */
package au.com.welvaro.kirra.Features;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.TestSupport;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** DashBoard -> Food Menu: the module's categories, a category's items, an item's details. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.fresh();
    }

    private static View rowWithText(RecyclerView list, String text) throws Exception {
        TestSupport.waitFor(5000, () -> list.getAdapter() != null && list.getChildCount() > 0);
        // Only attached children are searched, so a row scrolled out of the RecyclerView is not
        // found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestSupport.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // Failing with the list's texts shows what was bound when the wanted row was absent.
        throw new AssertionError(text + " not in " + TestSupport.texts(list));
    }

    @Test
    public void categoriesItemsAndFoodDetails() throws Exception {
        TestSupport.tapFeature(TestSupport.dashboard(), "Food Menu");
        MenuActivity menu = TestSupport.launchNext(MenuActivity.class);
        RecyclerView categories = menu.findViewById(R.id.menulist);
        rowWithText(categories, "Mains").performClick();
        // The request log must hold this exact path, with module id 17 in its query string.
        assertTrue(server.requests().contains("GET Category/GetAllCategoriesByCompanyModuleId?&companyModuleId=17"));
        // Loading has finished by this point: the content is visible and the shimmer placeholder
        // is gone.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.content_layout).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.shimmer_layout).getVisibility());
        assertEquals(Arrays.asList("Breakfast", "Mains", "Drinks"), TestSupport.texts(categories));

        Restuarentmenu items = TestSupport.launchNext(Restuarentmenu.class);
        // The bar title is expected in lower case, although the tapped row reads "Mains".
        assertEquals("mains", items.getSupportActionBar().getTitle());
        RecyclerView list = items.findViewById(R.id.menuitemslist);
        // Waiting for this row first means the whole item list is bound before its texts are
        // compared.
        rowWithText(list, "Club Burger");
        // Each item gives two texts: its name, then its price with "$ " and two decimals.
        assertEquals(Arrays.asList("Fish and Chips", "$ 26.00", "Club Burger", "$ 24.00"), TestSupport.texts(list));
        rowWithText(list, "Club Burger").performClick();

        FoodDetails details = TestSupport.launchNext(FoodDetails.class);
        assertEquals("Club Burger", ((TextView) details.findViewById(R.id.foodname_txt)).getText().toString());
        assertEquals("$ 24.00", ((TextView) details.findViewById(R.id.foodprice_txt)).getText().toString());
        assertEquals("Beef, cheese, pickles, chips", ((TextView) details.findViewById(R.id.fooddesc_txt)).getText().toString());
    }

    @Test
    public void playersShowsItsLayout() throws Exception {
        TestSupport.tapFeature(TestSupport.dashboard(), "Players");
        AppCompatActivity players = TestSupport.launchNext(Players.class);
        assertTrue(TestSupport.texts(players.getWindow().getDecorView()).contains("Players"));
    }
}
