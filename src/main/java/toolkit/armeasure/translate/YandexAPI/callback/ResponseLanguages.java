/*
 * Holds the parsed languages response; only the code-to-name map has a getter.
 */
package toolkit.armeasure.translate.YandexAPI.callback;

import java.util.List;

/**
 * Body of tr.json/getLangs: the translation directions and the language names by code.
 */
public class ResponseLanguages {
    private List<String> dirs;
    private LangsCode langs;

    public LangsCode getLangs() {
        return langs;
    }
}
