/*
 * Holds the demographic data a host app sets for the user: gender, birthday, age and location,
 * each null until set.
 */
package unnamed;

import android.location.Location;

import java.util.Date;

/** User info the host app gives; networks get it through applyUserInfo. */
public final class UserInfo {
    public Gender gender;
    public Date birthday;
    public Integer age;
    public Location location;

    public Date getBirthday() {
        return birthday;
    }

    public enum Gender {
        MALE,
        FEMALE
    }
}
