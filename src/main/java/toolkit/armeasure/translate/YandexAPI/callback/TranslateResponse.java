/*
 * Holds the parsed translate response. Getters expose the status code and the translated texts,
 * while lang has none.
 */
package toolkit.armeasure.translate.YandexAPI.callback;

import java.util.List;

/**
 * Body of tr.json/translate: a status code, the language pair used and the translated texts.
 */
public class TranslateResponse {
    private int code;
    private String lang;
    private List<String> text;

    public int getCode() {
        return code;
    }

    public List<String> getText() {
        return text;
    }
}
