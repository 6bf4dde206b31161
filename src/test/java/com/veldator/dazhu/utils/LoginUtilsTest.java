/*
 * Robolectric tests of what LoginUtils keeps in storage. fresh() builds a new LoginUtils on the
 * same application each time, so reading from a second instance checks the stored values rather
 * than fields of the instance that wrote them.
 */
package com.veldator.dazhu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the stored login and search history that the logout and search jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class LoginUtilsTest {

    private LoginUtils fresh() {
        return new LoginUtils(RuntimeEnvironment.getApplication());
    }

    @Test
    public void logoutClearsTheAccountButDeviceAndHistoryStay() {
        LoginUtils login = fresh();
        login.setToken("t1");
        login.setRyToken("ry1");
        login.setHasTransactionPsw(true);
        login.setDeviceId("dev");
        login.addSearchHistorys("西湖");

        // clearLoginInfo empties the token, the Rong token and the transaction-password flag, but
        // the device id and the search history survive it.
        login.clearLoginInfo();
        LoginUtils after = fresh();
        assertFalse(after.isLogin());
        assertEquals("", after.getRyToken());
        assertFalse(after.isHasTransactionPsw());
        assertEquals("dev", after.getDeviceId());
        assertEquals("西湖", after.getSearchHistorys());
    }

    @Test
    public void searchHistoryKeepsOrderAndSkipsRepeats() {
        LoginUtils login = fresh();
        login.getSearchHistorys();
        login.addSearchHistorys("杭州");
        login.addSearchHistorys("西湖");
        login.addSearchHistorys("杭州");
        // "湖" is kept even though it is part of "西湖", so a repeat is found only by matching a
        // whole entry. The second "杭州" is skipped and the order of first entry stays.
        login.addSearchHistorys("湖");
        assertEquals("杭州,西湖,湖", fresh().getSearchHistorys());
    }
}
