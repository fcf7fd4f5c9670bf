/*
 * Holds only a name, set once in the constructor; YandexLanguageModel adds the code.
 */
package toolkit.armeasure.translate.models;

/**
 * A language as listed in the picker, known by its display name.
 */
public class LanguageModel {
    private String name;

    public LanguageModel(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
