/*
 * Robolectric test of the events flow from DashBoard's Events tab. It waits for the two events,
 * opens the first one's EventDetails, checks its texts, the map intent from its address and the
 * booking intent, then checks that the second event hides its booking bar.
 */
package au.com.welvaro.kirra.Features.Events;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;

import au.com.welvaro.kirra.Features.Tickets.TicketTypes;
import au.com.welvaro.kirra.R;
import au.com.welvaro.kirra.TestSupport;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.fresh();
    }

    private static Intent next() throws Exception {
        // Waits up to 3 s for the next activity the app started, and removes it from the queue.
        return TestSupport.waitFor(3000, () -> Shadows.shadowOf(TestSupport.app()).getNextStartedActivity());
    }

    /**
     * Events tab -> the company's events -> an event's dates, description and address (a tap opens the map);
     * the "book tickets" bar shows only when booking is enabled and opens TicketTypes for the event.
     */
    @Test
    public void eventOpensItsDetailsMapAndBooking() throws Exception {
        RecyclerView list = TestSupport.tab(TestSupport.dashboard(), "Events").findViewById(R.id.events_list);
        // The list is filled asynchronously; the test waits until both event rows are laid out.
        TestSupport.waitFor(5000, () -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("Sat", "06", "Season Launch Dinner", "Harbourside Function Centre", "06-Sep-2025 06:30 PM",
                "Sat", "13", "Junior Clinic", "Harbourside Oval", "13-Sep-2025 09:00 AM"), TestSupport.texts(list));

        list.getChildAt(0).performClick();
        EventDetails details = TestSupport.launchNext(EventDetails.class);
        assertEquals(Arrays.asList("Events", "Sat", "06", "Season Launch Dinner",
                "Three courses, guest speakers and the 2025 jumper reveal.\n", "Start Date And Time", "06-Sep-2025 06:30 PM",
                "End Date And Time", "06-Sep-2025 11:00 PM", "Address", "Harbourside Function Centre", "Book Tickets"),
                TestSupport.texts(details.getWindow().getDecorView()));

        details.findViewById(R.id.eventaddresstext).performClick();
        // A geo URI of the event's latitude and longitude with the address as its label; spaces in
        // the label are encoded as %20.
        assertEquals("geo:-33.8568,151.2153?q=-33.8568,151.2153(Harbourside%20Function%20Centre)", next().getData().toString());
        TestSupport.pass(100);
        details.findViewById(R.id.booktckts_lyout).performClick();
        Intent book = next();
        assertEquals(TicketTypes.class.getName(), book.getComponent().getClassName());
        // The event id is passed as a string extra, "1" for the first event.
        assertEquals("1", book.getStringExtra("companyEventId"));

        list.getChildAt(1).performClick();
        // The second event has booking disabled, so its bar is gone.
        assertEquals(View.GONE, TestSupport.launchNext(EventDetails.class).findViewById(R.id.booktckts_lyout).getVisibility());
    }
}
