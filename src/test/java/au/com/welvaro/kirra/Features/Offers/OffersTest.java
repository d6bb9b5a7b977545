/*
 * Walks the Offers tab. The feature's offer types load by company feature id. A tapped type either
 * opens InstantOffers or opens CurrentOffers with its offers, and each offer opens as a
 * NewsDetails page or as a link to the server's welcome page. row() waits until a list has more
 * than i children and returns the view at adapter position i. next() waits for the next started
 * activity's intent.
 */
package au.com.welvaro.kirra.Features.Offers;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import au.com.welvaro.kirra.Features.News.NewsDetails;
import au.com.welvaro.kirra.Features.Offers.Fragments.CurrentOffers;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.TestSupport;
import stubserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OffersTest {
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.fresh();
    }

    private static View row(RecyclerView list, int i) throws Exception {
        TestSupport.waitFor(5000, () -> list.getChildCount() > i);
        // The lookup is by adapter position, not child index, so the row follows the data order.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static Intent next() throws Exception {
        // Each call takes one intent off the app's started-activity queue, so an intent read here
        // is not left for launchNext.
        return TestSupport.waitFor(3000, () -> Shadows.shadowOf(TestSupport.app()).getNextStartedActivity());
    }

    /**
     * Offers tab -> the feature's offer types ("INS" opens InstantOffers) -> a type's offers of the company;
     * view type "1" opens as a news page, "2" and "3" open their link.
     */
    @Test
    public void offerTypeListsItsOffersAndEachOpensByViewType() throws Exception {
        RecyclerView types = TestSupport.tab(TestSupport.dashboard(), "Offers").findViewById(R.id.offerscategory_list);
        // Waiting for row 2 means all three types are bound before their texts are read.
        row(types, 2);
        assertEquals(Arrays.asList("Member Deals", "Instant Offers", "Partner Offers"), TestSupport.texts(types));
        assertTrue(server.requests().toString().contains("GetOfferTypesByCompanyFeatureId?&companyFeaturesId=2"));
        // The latest dialog is no longer showing once the types are bound.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        row(types, 1).performClick();
        Intent instant = next();
        assertEquals(InstantOffers.class.getName(), instant.getComponent().getClassName());
        // The type's title reaches InstantOffers as the "screen" extra.
        assertEquals("Instant Offers", instant.getStringExtra("screen"));

        row(types, 0).performClick();
        CurrentOffers offers = TestSupport.launchNext(CurrentOffers.class);
        RecyclerView list = offers.findViewById(R.id.offerslist);
        row(list, 1);
        // The texts cover the whole window: the bar title, then for each offer its title, a
        // description and the Press here label.
        assertEquals(Arrays.asList("Member Deals", "2 for 1 match day pies",
                "Show your member card at any kiosk on match day to get two pies for the price of one.", "Press here",
                "20% off club merchandise", "Online store discount", "Press here"),
                TestSupport.texts(offers.getWindow().getDecorView()));

        row(list, 0).performClick();
        // Row 0 opens in NewsDetails, titled Offers, showing its title, a summary line and the
        // full description.
        NewsDetails details = TestSupport.launchNext(NewsDetails.class);
        assertEquals(Arrays.asList("Offers", "2 for 1 match day pies", "Members get two pies for the price of one",
                "Show your member card at any kiosk on match day to get two pies for the price of one."),
                TestSupport.texts(details.getWindow().getDecorView()));

        // The welcome page's URL is derived from the base URL by replacing /api/, as in the links
        // test.
        String page = server.baseUrl().replace("/api/", "/files/res/welcome.html");
        row(list, 1).performClick();
        // The link arrives as the started intent's data URI rather than as an extra.
        assertEquals(page, next().getData().toString());

        // The third type opens CurrentOffers as well, and its first offer also leads to the
        // welcome page.
        row(types, 2).performClick();
        RecyclerView partners = TestSupport.launchNext(CurrentOffers.class).findViewById(R.id.offerslist);
        row(partners, 0).performClick();
        assertEquals(page, next().getData().toString());
    }
}
