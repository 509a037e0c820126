/*
 * Renders a throwable and its cause chain as one string. The innermost cause is printed first, and
 * each wrapping throwable follows with a " Caused by: " prefix. Frames come from parsing each
 * throwable's printStackTrace output, and the bottom frames an inner throwable shares with its
 * wrapper are dropped.
 */
package com.base.jpush.utils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class ThrowableFormatter {
  public static final String LINE_SEPARATOR = System.getProperty("line.separator");

  public static String format(Throwable t) {
    List<Throwable> throwables = new ArrayList<>();
    // 1. 构建所有throwable的调用链
    while (t != null && !throwables.contains(t)) {
      throwables.add(t);
      t = t.getCause();
    }

    int throwablesCount = throwables.size();

    List<String> framesLines = new ArrayList<>();
    // 2. 从最内层的cause开始, 根据外层throwable的堆栈移除栈底的公共帧
    List<String> nextTrace = getStackTraceLines(throwables.get(throwablesCount - 1));
    // Each trace is parsed once and reused as currTrace on the next pass, so every throwable is
    // trimmed only against its own wrapper. The outermost trace stays whole.
    for (int i = throwablesCount - 1; i >= 0; i--) {
      List<String> currTrace = nextTrace;
      if (i != 0) {
        nextTrace = getStackTraceLines(throwables.get(i - 1));
        removeCommonFrames(currTrace, nextTrace);
      }

      if (i == throwablesCount - 1) {
        framesLines.add(throwables.get(i).toString());
      } else {
        framesLines.add(" Caused by: " + throwables.get(i).toString());
      }

      framesLines.addAll(currTrace);
    }

    StringBuilder builder = new StringBuilder();
    for (String line : framesLines) {
      builder.append(line).append(LINE_SEPARATOR);
    }

    return builder.toString();
  }

  public static List<String> getStackTraceLines(Throwable t) {
    StringWriter sw = new StringWriter();
    PrintWriter pw = new PrintWriter(sw, true);
    t.printStackTrace(pw);
    String stackStr = sw.toString();

    StringTokenizer st = new StringTokenizer(stackStr, LINE_SEPARATOR);
    List<String> trace = new ArrayList<>();
    boolean foundCauses = false;
    while (st.hasMoreTokens()) {
      String line = st.nextToken();
      // A line counts as a frame when only whitespace comes before its first "at". The first
      // non-frame line after frames ends parsing, so the "Caused by" section of printStackTrace is
      // never read.
      int atIndex = line.indexOf("at");
      if (atIndex != -1 && line.substring(0, atIndex).trim().isEmpty()) {
        trace.add(line);
        foundCauses = true;
        continue;
      }

      if (foundCauses) {
        break;
      }
    }

    return trace;
  }

  public static void removeCommonFrames(List<String> currTrace, List<String> nextTrace) {
    // Frames are compared aligned from the bottom of both traces. The scan stops at the first
    // mismatch, so only the common bottom frames are removed.
    int m = currTrace.size() - 1, n = nextTrace.size() - 1;
    while (m >= 0 && n >= 0) {
      String currentFrame = currTrace.get(m);
      String nextFrame = nextTrace.get(n);
      if (currentFrame.equals(nextFrame)) {
        // Removing at index m is fine while walking downward. Example: curr [a, x, main] and next
        // [b, main] leaves [a, x].
        currTrace.remove(m);
      } else {
        break;
      }
      m--;
      n--;
    }
  }
}
