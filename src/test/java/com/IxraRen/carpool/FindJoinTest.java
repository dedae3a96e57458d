package com.IxraRen.carpool;

import static com.IxraRen.carpool.Rides.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.IxraRen.R;
import com.IxraRen.ui.AllAnywhere_ListView;
import com.IxraRen.ui.JoinMap;
import com.IxraRen.ui.RideDetail;
import com.IxraRen.ui.RidesNew;
import android.app.Activity;
import android.widget.Button;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** P04: find rides, join, offer a vehicle, cancel, unjoin, delete, invite. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = NoGeocoder.class)
public class FindJoinTest {

    /** The group's rides list as WorkplaceDetail's "show rides" opens it. */
    static AllAnywhere_ListView groupRides(String groupId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), AllAnywhere_ListView.class);
        i.putExtra("groupname", "Tech Park");
        i.putExtra("officeloc", "Tech Park");
        i.putExtra("mWork_Lat", "12.95");
        i.putExtra("mWork_Lng", "77.70");
        i.putExtra("insurance_status", "0");
        i.putExtra("Group_ID", groupId);
        i.putExtra("group_category", "7");
        i.putExtra("Workplace_Key", "details");
        return Robolectric.buildActivity(AllAnywhere_ListView.class, i).setup().get();
    }

    static View row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return row;
    }

    @Test
    public void groupRidesListShowsTheRidesOfTheGroup() throws Exception {
        String owner = user("Ravi", "M");
        groupRide(owner, "G-list", "O", "KA01AB1234", "3");
        logIn(user("Meera", "F"));
        AllAnywhere_ListView screen = groupRides("G-list");
        ListView list = screen.findViewById(R.id.list_rides_new);
        waitFor("the rides", () -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        View row = row(list, 0);
        assertEquals("Lake Road", ((TextView) row.findViewById(R.id.search_from)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.btn_join).getVisibility());
    }

    /** Search from the group's list (its search item opens RidesNew), a from place picked on AddressMap. */
    static RidesNew searchScreen(AllAnywhere_ListView list) throws Exception {
        shadowOf(list).clickMenuItem(R.id.RideSearch);
        Intent toSearch = nextStarted(list);
        assertEquals(RidesNew.class.getName(), toSearch.getComponent().getClassName());
        RidesNew search = Robolectric.buildActivity(RidesNew.class, toSearch).setup().get();
        return search;
    }

    @Test
    public void searchByPlaceFindsTheRideAndAJoinRequestReachesItsOwner() throws Exception {
        String owner = user("Ravi", "M");
        String poolId = groupRide(owner, "G-join", "O", "KA01AB1235", "3");
        String rider = user("Meera", "F");
        logIn(rider);
        AllAnywhere_ListView all = groupRides("G-join");
        RidesNew search = searchScreen(all);
        search.findViewById(R.id.from_address_layout).performClick();
        shadowOf(search).receiveResult(nextStarted(search), Activity.RESULT_OK,
                new Intent().putExtra("location", "Lake Road Junction").putExtra("mLoc_Lat", 12.91).putExtra("mLoc_Lng", 77.61));
        search.findViewById(R.id.mRideSearch).performClick();
        ListView list = search.findViewById(R.id.list_rides_new);
        waitFor("the rides found", () -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        View row = row(list, 0);
        row.findViewById(R.id.btn_join).performClick();
        Intent toJoin = nextStarted(search);
        assertEquals(JoinMap.class.getName(), toJoin.getComponent().getClassName());

        JoinMap join = Robolectric.buildActivity(JoinMap.class, toJoin).setup().get();
        Button submit = join.findViewById(R.id.Submit);
        submit.performClick();
        assertEquals("Send Join Request", submit.getText().toString());
        submit.performClick();
        runService();
        Intent toDetail = nextStarted(join);
        assertEquals(RideDetail.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(poolId, toDetail.getStringExtra("poolid"));
        // The request is stored, pending the owner, with the pick-up the rider searched from.
        String members = SERVER.call("/services/pool/getmemberdetails", "pool_id", poolId).toString();
        assertTrue(members, members.contains("pool_status=P") && members.contains("pickup_location=Lake Road Junction")
                && members.contains("pickup_latitude=12.91"));
    }
}
