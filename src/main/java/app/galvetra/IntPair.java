/*
 * Serializable holder for two public mutable ints, both set by the constructor and readable
 * through getters.
 */
package app.galvetra;

import java.io.Serializable;

public class IntPair implements Serializable {
  public int first;
  public int second;

  public IntPair(int first, int second) {
    this.first=first;
    this.second=second;
  }

  public int getFirst() {
    return first;
  }

  public int getSecond() {
    return second;
  }
}
