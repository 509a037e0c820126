/*
 * Like IntPair but with only the default constructor, so both ints start at 0 until assigned.
 */
package app.galvetra;

import java.io.Serializable;

public class IntPairData implements Serializable {
  public int first;
  public int second;

  public int getFirst() {
    return first;
  }

  public int getSecond() {
    return second;
  }
}
