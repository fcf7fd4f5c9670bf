/*
 * Extends LanguageModel with a code that is set once at construction; the name stays in the
 * parent, and neither field has a setter.
 */
package toolkit.armeasure.translate.models;

/**
 * A language of the translation service: its display name and the code the service takes.
 */
public class YandexLanguageModel extends LanguageModel {
    private String code;

    public YandexLanguageModel(String name, String code) {
        super(name);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
