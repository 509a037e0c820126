/*
 * Wraps a list of long ids in one object, keeping the given list by reference.
 */
package app.model.pair;

import java.util.List;

public class IdList {
    public List<Long> ids;

    public IdList(List<Long> ids){
        this.ids = ids;
    }
}
