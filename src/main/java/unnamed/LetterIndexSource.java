/*
 * Lets a list expose the row at which each initial letter begins.
 */
package unnamed;

import java.util.HashMap;

public interface LetterIndexSource {
    /**
     * Implementations return each initial letter with the position of its first row.
     */
    HashMap<String, Integer> getLetterIndex();
}
