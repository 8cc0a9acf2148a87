/*
 * Builds a small map of analytics parameters from a login record: the user's noble level and VIP
 * member type, each as a string. A null record, or a user who is not a noble or VIP member, leaves
 * that value at "0".
 */
package app.analytics5;

import com.solrino.live.network.entity.data.DataLogin;

import java.util.HashMap;

public class NobleParams {
    public static HashMap<String, String> buildNobleParams(DataLogin dataLogin){
        // An initial capacity of 6 holds the three entries without the map resizing.
        HashMap<String, String>  datas = new HashMap<>(6);
        String nobleID="0";
        // The level is read only when the record exists, has noble data and reports a noble user.
        // The same value is then stored under both noble keys.
        if (dataLogin != null && dataLogin.getUserNobleResp() != null && dataLogin.isNobleUser()) {
            nobleID = String.valueOf(dataLogin.getUserNobleResp().getLevel());
        }
        datas.put("user_noble_id", nobleID);
        datas.put("noble_id", nobleID);

        String memberType = "0";
        // The VIP flag is checked before the privilege data. A VIP user with no privilege data
        // still gets "0".
        if ( dataLogin != null && dataLogin.isVipUser() && dataLogin.getPrivilegeResp() != null) {
            memberType=String.valueOf(dataLogin.getPrivilegeResp().getMemberType());
        }
        datas.put("member_type", memberType);


        return datas;
    }
}
