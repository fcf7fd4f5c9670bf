/*
 * Checks under Robolectric, with MainApplication as the application, that CountryCodeMapper turns
 * language codes into flag country codes: en gives GB, te gives IN, and eo, which has no mapping,
 * gives an empty string.
 */
package toolkit.armeasure.translate;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CountryCodeMapper;

@RunWith(RobolectricTestRunner.class)
public class CountryCodeMapperTest {

    @Test
    public void languageCodesMapToFlagCountries() {
        assertEquals(MainApplication.class, RuntimeEnvironment.getApplication().getClass());
        assertEquals("GB", CountryCodeMapper.toCountryCode("en"));
        assertEquals("IN", CountryCodeMapper.toCountryCode("te"));
        assertEquals("", CountryCodeMapper.toCountryCode("eo"));
    }
}
