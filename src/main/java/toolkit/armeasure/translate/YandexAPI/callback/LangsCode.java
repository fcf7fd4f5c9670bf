package toolkit.armeasure.translate.YandexAPI.callback;

import java.util.LinkedHashMap;

/**
 * The "langs" object of tr.json/getLangs: language code to display name, e.g. "en" to "English".
 */
public class LangsCode extends LinkedHashMap<String, String> {
}
