/*
 * Supplies canned native-ad JSON strings and decides, per call, whether a test ad should be
 * served. It holds three fixed pools of JSON text: video ads, image ads, and a combined pool. Two
 * configuration flags pick the pool, and a uniform random index then picks one string from it. A
 * separate check compares a configured fraction against a random draw. No state is kept between
 * calls, and every decision reads the current Configuration values, so a changed setting takes
 * effect on the next call; the probability check and the JSON pick are independent, and the caller
 * chooses their order.
 */
package unnamed;

import com.adclient.android.sdk.Configuration;

import java.util.Random;

/**
 * Has only static members. Every JSON entry has the same shape: type and version strings, then a
 * beacons array with one impression entry and one click entry. The beacon URLs carry b and p query
 * parameters equal to that entry's bannerId and placementId. Then come title, description,
 * ctaText, advertiser, a numeric rating, an icons array and an images array of width/height/url
 * objects, an optional videos array, and a clickUrl. Anything that consumes these strings sees
 * exactly this shape, so adding a field here only matters if the parser reads it.
 */
public final class TestAds {
    /**
     * Three entries with bannerId 60001 to 60003 and placementId 90001 to 90003. Each has one
     * 128x128 icon, one 1200x627 image and exactly one video object, whose declared size is also
     * 128x128. The beacon block is built with literal newline characters and runs of spaces. JSON
     * treats those as insignificant whitespace, so a standard parser reads them the same as the
     * compact fields. Titles and descriptions contain a typographic apostrophe outside ASCII, so
     * the source must be compiled with an encoding that preserves it, or the text will come out
     * garbled.
     */
    private static final String[] videoAds = {
            "{" +
                    "\"type\":\"native\"," +
                    "\"version\":\"1.0\"," +
                    "\"beacons\":[" +
                    "{\n" +
                    "        \"type\": \"impression\",\n" +
                    "        \"url\": \"http://adserver.example/impression.gif?b=60001&p=90001&ch\"\n" +
                    "    }, {\n" +
                    "        \"type\": \"click\",\n" +
                    "        \"url\": \"http://adserver.example/click.gif?b=60001&p=90001&\"\n" +
                    "    }" +
                    "]," +
                    "\"bannerId\":60001," +
                    "\"placementId\":90001," +
                    "\"title\":\"" +
                    "Test title 1 With a King Korg derived synth engine the Electribe " +
                    "features a 24 voice synth engine for 16 parts, each part also has an " +
                    "insert effect and then there’s a final Master Effect buss too." +
                    "\"," +
                    "\"description\":\"Test description 1 video: With a King Korg derived synth engine the Electribe " +
                    "features a 24 voice synth engine for 16 parts, each part also has an " +
                    "insert effect and then there’s a final Master Effect buss too." +
                    "\"," +
                    "\"ctaText\":\"Go to advertizer\"," +
                    "\"advertiser\":\"Sample Advertiser\"," +
                    "\"rating\":4.0," +
                    "\"icons\":[" +
                    "{" +
                    "\"width\":128," +
                    "\"height\":128," +
                    "\"url\":\"http://cdn.adserver.example/80A164/esdk-cdn/files-esdk/5/445/1021/du3Dme6ovCo.jpg\"" +
                    "}" +
                    "]," +
                    "\"images\":[" +
                    "{" +
                    "\"width\":1200," +
                    "\"height\":627," +
                    "\"url\":\"http://cdn.adserver.example/80A164/esdk-cdn/files-esdk/5/445/1021/1463638702142889555.jpg\"" +
                    "}" +
                    "]," +
                    "\"videos\":[" +
                    "{" +
                    "\"width\":128," +
                    "\"height\":128," +
                    "\"url\":\"https://appnext-a.akamaihd.net/banner/video/video-143309-15_o.mp4\"" +
                    "}" +
                    "]," +
                    "\"clickUrl\":\"https://www.google.com.ua/\"" +
                    "}",
            "{" +
                    "\"type\":\"native\"," +
                    "\"version\":\"1.0\"," +
                    "\"beacons\":[" +
                    "{\n" +
                    "        \"type\": \"impression\",\n" +
                    "        \"url\": \"http://adserver.example/impression.gif?b=60002&p=90002&ch\"\n" +
                    "    }, {\n" +
                    "        \"type\": \"click\",\n" +
                    "        \"url\": \"http://adserver.example/click.gif?b=60002&p=90002&\"\n" +
                    "    }" +
                    "]," +
                    "\"bannerId\":60002," +
                    "\"placementId\":90002," +
                    "\"title\":\"" +
                    "Test title 2 With a King Korg derived synth engine the Electribe " +
                    "features a 24 voice synth engine for 16 parts, each part also has an " +
                    "insert effect and then there’s a final Master Effect buss too." +
                    "\"," +
                    "\"description\":\"Test description 2 video: Casino full With a King Korg derived synth engine the Electribe " +
                    "features a 24 voice synth engine for 16 parts, each part also has an " +
                    "insert effect and then there’s a final Master Effect buss too." +
                    "\"," +
                    "\"ctaText\":\"Install\"," +
                    "\"advertiser\":\"Sample Advertiser\"," +
                    "\"rating\":4.0," +
                    "\"icons\":[" +
                    "{" +
                    "\"width\":128," +
                    "\"height\":128," +
                    "\"url\":\"http://cdn.adserver.example/80A164/esdk-cdn/files-esdk/5/445/1021/du3Dme6ovCo.jpg\"" +
                    "}" +
                    "]," +
                    "\"images\":[" +
                    "{" +
                    "\"width\":1200," +
                    "\"height\":627," +
                    "\"url\":\"http://www.madmonkeyhostels.com/wp-content/uploads/2017/05/Placeholder-Image-400x250.jpg?fd3260\"" +
                    "}" +
                    "]," +
                    "\"videos\":[" +
                    "{" +
                    "\"width\":128," +
                    "\"height\":128," +
                    "\"url\":\"https://appnext-a.akamaihd.net/banner/video/video-238559-30_o.mp4\"" +
                    "}" +
                    "]," +
                    "\"clickUrl\":\"https://www.google.com.ua/\"" +
                    "}",
            "{" +
                    "\"type\":\"native\"," +
                    "\"version\":\"1.0\"," +
                    "\"beacons\":[" +
                    "{\n" +
                    "        \"type\": \"impression\",\n" +
                    "        \"url\": \"http://adserver.example/impression.gif?b=60003&p=90003&ch\"\n" +
                    "    }, {\n" +
                    "        \"type\": \"click\",\n" +
                    "        \"url\": \"http://adserver.example/click.gif?b=60003&p=90003&\"\n" +
                    "    }" +
                    "]," +
                    "\"bannerId\":60003," +
                    "\"placementId\":90003," +
                    "\"title\":\"" +
                    "Test title 3 With a King Korg derived synth engine the Electribe " +
                    "features a 24 voice synth engine for 16 parts, each part also has an " +
                    "insert effect and then there’s a final Master Effect buss too." +
                    "\"," +
                    "\"description\":\"Test description 3 video: Casino small With a King Korg derived synth engine the Electribe " +
                    "features a 24 voice synth engine for 16 parts, each part also has an " +
                    "insert effect and then there’s a final Master Effect buss too." +
                    "\"," +
                    "\"ctaText\":\"Install it\"," +
                    "\"advertiser\":\"Sample Advertiser\"," +
                    "\"rating\":4.0," +
                    "\"icons\":[" +
                    "{" +
                    "\"width\":128," +
                    "\"height\":128," +
                    "\"url\":\"http://cdn.adserver.example/80A164/esdk-cdn/files-esdk/5/445/1021/du3Dme6ovCo.jpg\"" +
                    "}" +
                    "]," +
                    "\"images\":[" +
                    "{" +
                    "\"width\":1200," +
                    "\"height\":627," +
                    "\"url\":\"https://i.ytimg.com/vi/xjodBEJpA-Q/hqdefault.jpg\"" +
                    "}" +
                    "]," +
                    "\"videos\":[" +
                    "{" +
                    "\"width\":128," +
                    "\"height\":128," +
                    "\"url\":\"https://appnext-a.akamaihd.net/banner/video/video-238559-15.mp4\"" +
                    "}" +
                    "]," +
                    "\"clickUrl\":\"https://www.google.com.ua/\"" +
                    "}"
    };

    /**
     * Three entries with bannerId 60004 to 60006. None carries a playable video, but in two
     * different forms: the first entry has no videos key at all, and the second and third have an
     * empty videos array. Code reading these entries therefore meets both the absent case and the
     * empty case of that field. The image URLs differ per entry, while the icon is shared by every
     * entry in all three pools.
     */
    private static final String[] imageAds = {
            "{" +
                    "\"type\":\"native\"," +
                    "\"version\":\"1.0\"," +
                    "\"beacons\":[" +
                    "{\n" +
                    "        \"type\": \"impression\",\n" +
                    "        \"url\": \"http://adserver.example/impression.gif?b=60004&p=90004&ch\"\n" +
                    "    }, {\n" +
                    "        \"type\": \"click\",\n" +
                    "        \"url\": \"http://adserver.example/click.gif?b=60004&p=90004&\"\n" +
                    "    }" +
                    "]," +
                    "\"bannerId\":60004," +
                    "\"placementId\":90004," +
                    "\"title\":\"" +
                    "Test title 1 With a King Korg derived synth engine the Electribe " +
                    "features a 24 voice synth engine for 16 parts, each part also has an " +
                    "insert effect and then there’s a final Master Effect buss too." +
                    "\"," +
                    "\"description\":\"Test description 1 image: Tam tam ta ram With a King Korg derived synth engine the Electribe " +
                    "features a 24 voice synth engine for 16 parts, each part also has an " +
                    "insert effect and then there’s a final Master Effect buss too." +
                    "\"," +
                    "\"ctaText\":\"Go to advertizer\"," +
                    "\"advertiser\":\"Sample Advertiser\"," +
                    "\"rating\":4.0," +
                    "\"icons\":[" +
                    "{" +
                    "\"width\":128," +
                    "\"height\":128," +
                    "\"url\":\"http://cdn.adserver.example/80A164/esdk-cdn/files-esdk/5/445/1021/du3Dme6ovCo.jpg\"" +
                    "}" +
                    "]," +
                    "\"images\":[" +
                    "{" +
                    "\"width\":1200," +
                    "\"height\":627," +
                    "\"url\":\"https://news.nationalgeographic.com/content/dam/news/2016/10/08/drill-monkey-waq/drill-monkey-01.jpg\"" +
                    "}" +
                    "]," +
                    "\"clickUrl\":\"https://www.google.com.ua/\"" +
                    "}",

            "{" +
                    "\"type\":\"native\"," +
                    "\"version\":\"1.0\"," +
                    "\"beacons\":[" +
                    "{\n" +
                    "        \"type\": \"impression\",\n" +
                    "        \"url\": \"http://adserver.example/impression.gif?b=60005&p=90005&ch\"\n" +
                    "    }, {\n" +
                    "        \"type\": \"click\",\n" +
                    "        \"url\": \"http://adserver.example/click.gif?b=60005&p=90005&\"\n" +
                    "    }" +
                    "]," +
                    "\"bannerId\":60005," +
                    "\"placementId\":90005," +
                    "\"title\":\"" +
                    "Test title 2 With a King Korg derived synth engine the Electribe " +
                    "features a 24 voice synth engine for 16 parts, each part also has an " +
                    "insert effect and then there’s a final Master Effect buss too." +
                    "\"," +
                    "\"description\":\"Test description 2 image: Casino full With a King Korg derived synth engine the Electribe " +
                    "features a 24 voice synth engine for 16 parts, each part also has an " +
                    "insert effect and then there’s a final Master Effect buss too." +
                    "\"," +
                    "\"ctaText\":\"Install\"," +
                    "\"advertiser\":\"Sample Advertiser\"," +
                    "\"rating\":4.0," +
                    "\"icons\":[" +
                    "{" +
                    "\"width\":128," +
                    "\"height\":128," +
                    "\"url\":\"http://cdn.adserver.example/80A164/esdk-cdn/files-esdk/5/445/1021/du3Dme6ovCo.jpg\"" +
                    "}" +
                    "]," +
                    "\"images\":[" +
                    "{" +
                    "\"width\":1200," +
                    "\"height\":627," +
                    "\"url\":\"https://i.ytimg.com/vi/Ea1Meg6cQ_Q/maxresdefault.jpg\"" +
                    "}" +
                    "]," +
                    "\"videos\":[" +
                    "]," +
                    "\"clickUrl\":\"https://www.google.com.ua/\"" +
                    "}",

            "{" +
                    "\"type\":\"native\"," +
                    "\"version\":\"1.0\"," +
                    "\"beacons\":[" +
                    "{\n" +
                    "        \"type\": \"impression\",\n" +
                    "        \"url\": \"http://adserver.example/impression.gif?b=60006&p=90006&ch\"\n" +
                    "    }, {\n" +
                    "        \"type\": \"click\",\n" +
                    "        \"url\": \"http://adserver.example/click.gif?b=60006&p=90006&\"\n" +
                    "    }" +
                    "]," +
                    "\"bannerId\":60006," +
                    "\"placementId\":90006," +
                    "\"title\":\"" +
                    "Test title 3 With a King Korg derived synth engine the Electribe " +
                    "features a 24 voice synth engine for 16 parts, each part also has an " +
                    "insert effect and then there’s a final Master Effect buss too." +
                    "\"," +
                    "\"description\":\"Test description 3 image: Casino small With a King Korg derived synth engine the Electribe " +
                    "features a 24 voice synth engine for 16 parts, each part also has an " +
                    "insert effect and then there’s a final Master Effect buss too." +
                    "\"," +
                    "\"ctaText\":\"Install it\"," +
                    "\"advertiser\":\"Sample Advertiser\"," +
                    "\"rating\":4.0," +
                    "\"icons\":[" +
                    "{" +
                    "\"width\":128," +
                    "\"height\":128," +
                    "\"url\":\"http://cdn.adserver.example/80A164/esdk-cdn/files-esdk/5/445/1021/du3Dme6ovCo.jpg\"" +
                    "}" +
                    "]," +
                    "\"images\":[" +
                    "{" +
                    "\"width\":1200," +
                    "\"height\":627," +
                    "\"url\":\"http://www.ripleys.com/wp-content/uploads/2017/05/ChunkyMonkeyProfile.jpg\"" +
                    "}" +
                    "]," +
                    "\"videos\":[" +
                    "]," +
                    "\"clickUrl\":\"https://www.google.com.ua/\"" +
                    "}"
    };

    /**
     * Seven entries. The first three have the same text as the three videoAds entries, and the
     * last three have the same text as the three imageAds entries. They are separate string
     * literals, not references to those arrays, so editing one pool leaves the others unchanged
     * and copies must be kept in step by hand. The fourth entry is an extra video ad. It shares
     * bannerId 60003, placementId 90003 and the beacon parameters of the third entry, and reuses
     * its description; only its title and video URL differ. With a uniform pick, four of seven
     * entries have a video, about 57 percent.
     */
    private static final String[] mixedAds = {
            "{" +
                    "\"type\":\"native\"," +
                    "\"version\":\"1.0\"," +
                    "\"beacons\":[" +
                    "{\n" +
                    "        \"type\": \"impression\",\n" +
                    "        \"url\": \"http://adserver.example/impression.gif?b=60001&p=90001&ch\"\n" +
                    "    }, {\n" +
                    "        \"type\": \"click\",\n" +
                    "        \"url\": \"http://adserver.example/click.gif?b=60001&p=90001&\"\n" +
                    "    }" +
                    "]," +
                    "\"bannerId\":60001," +
                    "\"placementId\":90001," +
                    "\"title\":\"" +
                    "Test title 1 With a King Korg derived synth engine the Electribe " +
                    "features a 24 voice synth engine for 16 parts, each part also has an " +
                    "insert effect and then there’s a final Master Effect buss too." +
                    "\"," +
                    "\"description\":\"Test description 1 video: With a King Korg derived synth engine the Electribe " +
                    "features a 24 voice synth engine for 16 parts, each part also has an " +
                    "insert effect and then there’s a final Master Effect buss too." +
                    "\"," +
                    "\"ctaText\":\"Go to advertizer\"," +
                    "\"advertiser\":\"Sample Advertiser\"," +
                    "\"rating\":4.0," +
                    "\"icons\":[" +
                    "{" +
                    "\"width\":128," +
                    "\"height\":128," +
                    "\"url\":\"http://cdn.adserver.example/80A164/esdk-cdn/files-esdk/5/445/1021/du3Dme6ovCo.jpg\"" +
                    "}" +
                    "]," +
                    "\"images\":[" +
                    "{" +
                    "\"width\":1200," +
                    "\"height\":627," +
                    "\"url\":\"http://cdn.adserver.example/80A164/esdk-cdn/files-esdk/5/445/1021/1463638702142889555.jpg\"" +
                    "}" +
                    "]," +
                    "\"videos\":[" +
                    "{" +
                    "\"width\":128," +
                    "\"height\":128," +
                    "\"url\":\"https://appnext-a.akamaihd.net/banner/video/video-143309-15_o.mp4\"" +
                    "}" +
                    "]," +
                    "\"clickUrl\":\"https://www.google.com.ua/\"" +
                    "}",
            "{" +
                    "\"type\":\"native\"," +
                    "\"version\":\"1.0\"," +
                    "\"beacons\":[" +
                    "{\n" +
                    "        \"type\": \"impression\",\n" +
                    "        \"url\": \"http://adserver.example/impression.gif?b=60002&p=90002&ch\"\n" +
                    "    }, {\n" +
                    "        \"type\": \"click\",\n" +
                    "        \"url\": \"http://adserver.example/click.gif?b=60002&p=90002&\"\n" +
                    "    }" +
                    "]," +
                    "\"bannerId\":60002," +
                    "\"placementId\":90002," +
                    "\"title\":\"" +
                    "Test title 2 With a King Korg derived synth engine the Electribe " +
                    "features a 24 voice synth engine for 16 parts, each part also has an " +
                    "insert effect and then there’s a final Master Effect buss too." +
                    "\"," +
                    "\"description\":\"Test description 2 video: Casino full With a King Korg derived synth engine the Electribe " +
                    "features a 24 voice synth engine for 16 parts, each part also has an " +
                    "insert effect and then there’s a final Master Effect buss too." +
                    "\"," +
                    "\"ctaText\":\"Install\"," +
                    "\"advertiser\":\"Sample Advertiser\"," +
                    "\"rating\":4.0," +
                    "\"icons\":[" +
                    "{" +
                    "\"width\":128," +
                    "\"height\":128," +
                    "\"url\":\"http://cdn.adserver.example/80A164/esdk-cdn/files-esdk/5/445/1021/du3Dme6ovCo.jpg\"" +
                    "}" +
                    "]," +
                    "\"images\":[" +
                    "{" +
                    "\"width\":1200," +
                    "\"height\":627," +
                    "\"url\":\"http://www.madmonkeyhostels.com/wp-content/uploads/2017/05/Placeholder-Image-400x250.jpg?fd3260\"" +
                    "}" +
                    "]," +
                    "\"videos\":[" +
                    "{" +
                    "\"width\":128," +
                    "\"height\":128," +
                    "\"url\":\"https://appnext-a.akamaihd.net/banner/video/video-238559-30_o.mp4\"" +
                    "}" +
                    "]," +
                    "\"clickUrl\":\"https://www.google.com.ua/\"" +
                    "}",
            "{" +
                    "\"type\":\"native\"," +
                    "\"version\":\"1.0\"," +
                    "\"beacons\":[" +
                    "{\n" +
                    "        \"type\": \"impression\",\n" +
                    "        \"url\": \"http://adserver.example/impression.gif?b=60003&p=90003&ch\"\n" +
                    "    }, {\n" +
                    "        \"type\": \"click\",\n" +
                    "        \"url\": \"http://adserver.example/click.gif?b=60003&p=90003&\"\n" +
                    "    }" +
                    "]," +
                    "\"bannerId\":60003," +
                    "\"placementId\":90003," +
                    "\"title\":\"" +
                    "Test title 3 With a King Korg derived synth engine the Electribe " +
                    "features a 24 voice synth engine for 16 parts, each part also has an " +
                    "insert effect and then there’s a final Master Effect buss too." +
                    "\"," +
                    "\"description\":\"Test description 3 video: Casino small With a King Korg derived synth engine the Electribe " +
                    "features a 24 voice synth engine for 16 parts, each part also has an " +
                    "insert effect and then there’s a final Master Effect buss too." +
                    "\"," +
                    "\"ctaText\":\"Install it\"," +
                    "\"advertiser\":\"Sample Advertiser\"," +
                    "\"rating\":4.0," +
                    "\"icons\":[" +
                    "{" +
                    "\"width\":128," +
                    "\"height\":128," +
                    "\"url\":\"http://cdn.adserver.example/80A164/esdk-cdn/files-esdk/5/445/1021/du3Dme6ovCo.jpg\"" +
                    "}" +
                    "]," +
                    "\"images\":[" +
                    "{" +
                    "\"width\":1200," +
                    "\"height\":627," +
                    "\"url\":\"https://i.ytimg.com/vi/xjodBEJpA-Q/hqdefault.jpg\"" +
                    "}" +
                    "]," +
                    "\"videos\":[" +
                    "{" +
                    "\"width\":128," +
                    "\"height\":128," +
                    "\"url\":\"https://appnext-a.akamaihd.net/banner/video/video-238559-15.mp4\"" +
                    "}" +
                    "]," +
                    "\"clickUrl\":\"https://www.google.com.ua/\"" +
                    "}",
            "{" +
                    "\"type\":\"native\"," +
                    "\"version\":\"1.0\"," +
                    "\"beacons\":[" +
                    "{\n" +
                    "        \"type\": \"impression\",\n" +
                    "        \"url\": \"http://adserver.example/impression.gif?b=60003&p=90003&ch\"\n" +
                    "    }, {\n" +
                    "        \"type\": \"click\",\n" +
                    "        \"url\": \"http://adserver.example/click.gif?b=60003&p=90003&\"\n" +
                    "    }" +
                    "]," +
                    "\"bannerId\":60003," +
                    "\"placementId\":90003," +
                    "\"title\":\"" +
                    "Test title 4 LONG VIDEO With a King Korg derived synth engine the Electribe " +
                    "features a 24 voice synth engine for 16 parts, each part also has an " +
                    "insert effect and then there’s a final Master Effect buss too." +
                    "\"," +
                    "\"description\":\"Test description 3 video: Casino small With a King Korg derived synth engine the Electribe " +
                    "features a 24 voice synth engine for 16 parts, each part also has an " +
                    "insert effect and then there’s a final Master Effect buss too." +
                    "\"," +
                    "\"ctaText\":\"Install it\"," +
                    "\"advertiser\":\"Sample Advertiser\"," +
                    "\"rating\":4.0," +
                    "\"icons\":[" +
                    "{" +
                    "\"width\":128," +
                    "\"height\":128," +
                    "\"url\":\"http://cdn.adserver.example/80A164/esdk-cdn/files-esdk/5/445/1021/du3Dme6ovCo.jpg\"" +
                    "}" +
                    "]," +
                    "\"images\":[" +
                    "{" +
                    "\"width\":1200," +
                    "\"height\":627," +
                    "\"url\":\"https://i.ytimg.com/vi/xjodBEJpA-Q/hqdefault.jpg\"" +
                    "}" +
                    "]," +
                    "\"videos\":[" +
                    "{" +
                    "\"width\":128," +
                    "\"height\":128," +
                    "\"url\":\"https://www.rmp-streaming.com/media/bbb-360p.mp4\"" +
                    "}" +
                    "]," +
                    "\"clickUrl\":\"https://www.google.com.ua/\"" +
                    "}",
            "{" +
                    "\"type\":\"native\"," +
                    "\"version\":\"1.0\"," +
                    "\"beacons\":[" +
                    "{\n" +
                    "        \"type\": \"impression\",\n" +
                    "        \"url\": \"http://adserver.example/impression.gif?b=60004&p=90004&ch\"\n" +
                    "    }, {\n" +
                    "        \"type\": \"click\",\n" +
                    "        \"url\": \"http://adserver.example/click.gif?b=60004&p=90004&\"\n" +
                    "    }" +
                    "]," +
                    "\"bannerId\":60004," +
                    "\"placementId\":90004," +
                    "\"title\":\"" +
                    "Test title 1 With a King Korg derived synth engine the Electribe " +
                    "features a 24 voice synth engine for 16 parts, each part also has an " +
                    "insert effect and then there’s a final Master Effect buss too." +
                    "\"," +
                    "\"description\":\"Test description 1 image: Tam tam ta ram With a King Korg derived synth engine the Electribe " +
                    "features a 24 voice synth engine for 16 parts, each part also has an " +
                    "insert effect and then there’s a final Master Effect buss too." +
                    "\"," +
                    "\"ctaText\":\"Go to advertizer\"," +
                    "\"advertiser\":\"Sample Advertiser\"," +
                    "\"rating\":4.0," +
                    "\"icons\":[" +
                    "{" +
                    "\"width\":128," +
                    "\"height\":128," +
                    "\"url\":\"http://cdn.adserver.example/80A164/esdk-cdn/files-esdk/5/445/1021/du3Dme6ovCo.jpg\"" +
                    "}" +
                    "]," +
                    "\"images\":[" +
                    "{" +
                    "\"width\":1200," +
                    "\"height\":627," +
                    "\"url\":\"https://news.nationalgeographic.com/content/dam/news/2016/10/08/drill-monkey-waq/drill-monkey-01.jpg\"" +
                    "}" +
                    "]," +
                    "\"clickUrl\":\"https://www.google.com.ua/\"" +
                    "}",

            "{" +
                    "\"type\":\"native\"," +
                    "\"version\":\"1.0\"," +
                    "\"beacons\":[" +
                    "{\n" +
                    "        \"type\": \"impression\",\n" +
                    "        \"url\": \"http://adserver.example/impression.gif?b=60005&p=90005&ch\"\n" +
                    "    }, {\n" +
                    "        \"type\": \"click\",\n" +
                    "        \"url\": \"http://adserver.example/click.gif?b=60005&p=90005&\"\n" +
                    "    }" +
                    "]," +
                    "\"bannerId\":60005," +
                    "\"placementId\":90005," +
                    "\"title\":\"" +
                    "Test title 2 With a King Korg derived synth engine the Electribe " +
                    "features a 24 voice synth engine for 16 parts, each part also has an " +
                    "insert effect and then there’s a final Master Effect buss too." +
                    "\"," +
                    "\"description\":\"Test description 2 image: Casino full With a King Korg derived synth engine the Electribe " +
                    "features a 24 voice synth engine for 16 parts, each part also has an " +
                    "insert effect and then there’s a final Master Effect buss too." +
                    "\"," +
                    "\"ctaText\":\"Install\"," +
                    "\"advertiser\":\"Sample Advertiser\"," +
                    "\"rating\":4.0," +
                    "\"icons\":[" +
                    "{" +
                    "\"width\":128," +
                    "\"height\":128," +
                    "\"url\":\"http://cdn.adserver.example/80A164/esdk-cdn/files-esdk/5/445/1021/du3Dme6ovCo.jpg\"" +
                    "}" +
                    "]," +
                    "\"images\":[" +
                    "{" +
                    "\"width\":1200," +
                    "\"height\":627," +
                    "\"url\":\"https://i.ytimg.com/vi/Ea1Meg6cQ_Q/maxresdefault.jpg\"" +
                    "}" +
                    "]," +
                    "\"videos\":[" +
                    "]," +
                    "\"clickUrl\":\"https://www.google.com.ua/\"" +
                    "}",

            "{" +
                    "\"type\":\"native\"," +
                    "\"version\":\"1.0\"," +
                    "\"beacons\":[" +
                    "{\n" +
                    "        \"type\": \"impression\",\n" +
                    "        \"url\": \"http://adserver.example/impression.gif?b=60006&p=90006&ch\"\n" +
                    "    }, {\n" +
                    "        \"type\": \"click\",\n" +
                    "        \"url\": \"http://adserver.example/click.gif?b=60006&p=90006&\"\n" +
                    "    }" +
                    "]," +
                    "\"bannerId\":60006," +
                    "\"placementId\":90006," +
                    "\"title\":\"" +
                    "Test title 3 With a King Korg derived synth engine the Electribe " +
                    "features a 24 voice synth engine for 16 parts, each part also has an " +
                    "insert effect and then there’s a final Master Effect buss too." +
                    "\"," +
                    "\"description\":\"Test description 3 image: Casino small With a King Korg derived synth engine the Electribe " +
                    "features a 24 voice synth engine for 16 parts, each part also has an " +
                    "insert effect and then there’s a final Master Effect buss too." +
                    "\"," +
                    "\"ctaText\":\"Install it\"," +
                    "\"advertiser\":\"Sample Advertiser\"," +
                    "\"rating\":4.0," +
                    "\"icons\":[" +
                    "{" +
                    "\"width\":128," +
                    "\"height\":128," +
                    "\"url\":\"http://cdn.adserver.example/80A164/esdk-cdn/files-esdk/5/445/1021/du3Dme6ovCo.jpg\"" +
                    "}" +
                    "]," +
                    "\"images\":[" +
                    "{" +
                    "\"width\":1200," +
                    "\"height\":627," +
                    "\"url\":\"http://www.ripleys.com/wp-content/uploads/2017/05/ChunkyMonkeyProfile.jpg\"" +
                    "}" +
                    "]," +
                    "\"videos\":[" +
                    "]," +
                    "\"clickUrl\":\"https://www.google.com.ua/\"" +
                    "}"
    };

    /**
     * Package-private, so only code in this package can call it. Each call makes a fresh random
     * draw, so two calls in a row can disagree. A caller that needs one consistent decision for a
     * single ad must keep the first result rather than ask again.
     */
    static boolean shouldShowTestAd() {
        // Delegates with no extra logic. Any condition added here would apply to every caller,
        // while the private helper stays a pure probability check.
        return TestAds.rollTestAdPercent();
    }

    /**
     * Private helper holding the random comparison. Math.random uses one shared generator that can
     * be called from any thread, so no locking is needed here.
     */
    private static boolean rollTestAdPercent() {
        // Math.random returns a value in [0, 1), so the configured value works as a fraction, not
        // a whole-number percent. For example, 0.1 gives true for draws below 0.1, about one call
        // in ten. A value of 0 or less never gives true, and any value of 1 or more, such as 10,
        // gives true on every call.
        return Math.random() < Configuration.testAdsPercent;
    }

    /**
     * Returns one of the literal strings above, never null or empty, because each pool is a
     * non-empty constant array. When an entry is chosen again, the same String instance comes
     * back; Java strings are immutable, so sharing it between callers cannot change its content.
     */
    static String randomTestAdJson() {
        // Holds a reference to the chosen pool, not a copy. Every branch below assigns it, so it
        // is always set before the index is drawn.
        String[] ads;
        // Both flags are read at this point. A flag change made while this method runs can only
        // affect which branch is taken, not an index already drawn. The video pool is used only
        // when videos are on and images are off.
        if (Configuration.testAdsVideos && !Configuration.testAdsImages) {
            // Example: testAdsVideos true and testAdsImages false give this pool, and the index
            // below is then drawn from 0 to 2.
            ads = TestAds.videoAds;
        } else if (!Configuration.testAdsVideos && Configuration.testAdsImages) {
            // The mirror case: images on and videos off. The result then never has a video object,
            // though one of its three entries still has an empty videos array.
            ads = TestAds.imageAds;
        } else {
            // Reached when both flags are true and also when both are false. Turning both flags
            // off does not stop test ads; it still yields the seven-entry combined pool. Whether a
            // test ad is shown at all is decided only by the probability check above.
            ads = TestAds.mixedAds;
        }
        // A new Random is built on every call. Its no-argument constructor mixes a per-instance
        // seed with the nano clock, so successive instances give different sequences. nextInt(n)
        // returns a uniform value from 0 to n-1; for the combined pool n is 7, so each entry comes
        // back about one call in seven. nextInt throws IllegalArgumentException when n is 0, so
        // every pool must keep at least one entry.
        return ads[new Random().nextInt(ads.length)];
    }
}
