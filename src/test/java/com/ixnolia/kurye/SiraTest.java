/*
 * Checks that the queue place on MainActivity follows firmalar/K3SIRA/sira. Two entries put this
 * phone second with one courier ahead, shown both in txtSiraBuyuk and in the "durumSira" banner
 * message of unnamed.BannerManager. Removing the other entry moves the phone to first place.
 */
package com.ixnolia.kurye;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.esnavia.calisan.R;
import com.ixnolia.AppRun;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SiraTest {
    @Test
    public void queuePlaceFollowsTheFirmsQueue() throws Exception {
        String tel = "05551230851";
        MainActivity home = MainActivityTest.firmCourier(tel, "K3SIRA");
        TextView place = home.findViewById(R.id.txtSiraBuyuk);
        // The other entry has the smaller zaman, 1000 against 2000, and the expected place is 2.
        AppRun.write("firmalar/K3SIRA/sira", new JSONObject().put("05550000001", new JSONObject().put("zaman", 1000L))
                .put(tel, new JSONObject().put("zaman", 2000L)));
        // The text must also be shown, not just set.
        AppRun.waitFor("the second place", () -> "Sıranız\n2".equals(String.valueOf(place.getText())) && place.isShown());
        assertEquals("Önünüzde 1 kurye var", unnamed.BannerManager.messages.get("durumSira").text);
        // Writing null deletes the other entry, which leaves this phone alone in the queue.
        AppRun.write("firmalar/K3SIRA/sira/05550000001", null);
        AppRun.waitFor("the first place", () -> "Sıranız\n1".equals(String.valueOf(place.getText())));
    }
}
