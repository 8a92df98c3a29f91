/*
 * Static helpers for Vector and Object arrays: formatting, filtering through an ObjectFilter,
 * copying, joining, de-duplicating and comparing. Methods that walk a vector hold its monitor
 * while doing so; when two vectors are involved, LockOrder picks which monitor to take first.
 * join, noDuplicates and clone return new vectors, while append, prepend, removeDuplicates and
 * reverse change and return their first argument.
 */
package pritevel.utils.utils;

import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Vector;

import pritevel.utils.ifaces.ObjectFilter;

public class
VectorUtils {

  public static String
  arrayToString(Object[] from) {
    String answer = "[";
    for (int i = 0; i < from.length; ++i) {
      // The output has no spaces: {"a","b"} gives "[a,b]", and an empty array gives "[]".
      answer += (i > 0) ? "," : "";
      answer += from[i];
    }
    answer += "]";
    return answer;
  }

  public static String
  arrayToString(Object[] from, String a, String z, String sep) {
    // With a "<", z ">" and sep "; ", {"a","b"} gives "<a; b>".
    String answer = a;
    for (int i = 0; i < from.length; ++i) {
      answer += (i > 0) ? sep : "";
      answer += from[i];
    }
    answer += z;
    return answer;
  }

  public static Vector
  filtered(Vector v, ObjectFilter filter) {
    // Returns a new vector of the accepted elements in their original order; v itself is not
    // changed.
    synchronized(v) {
      Vector filtered = new Vector();
      for (int i = 0; i < v.size(); i++) {
        Object obj = v.elementAt(i);
        if (filter.accept(obj)) {
          filtered.addElement(obj);
        }
      }
      return filtered;
    }
  }

  public static Vector
  filtered(Object[] from, ObjectFilter filter) {
    Vector filtered = new Vector();
    for (int i = 0; i < from.length; i++) {
      Object obj = from[i];
      if (filter.accept(obj)) {
        filtered.addElement(obj);
      }
    }
    return filtered;
  }

  public static Vector
  filteredAppend(Vector to, Object[] from, ObjectFilter filter) {
    for (int i = 0; i < from.length; i++) {
      Object obj = from[i];
      if (filter.accept(obj)) {
        to.addElement(obj);
      }
    }
    return to;
  }


  public static Vector
  fromArray(Object[] from) {
    Vector ans = new Vector(from.length);
    for (int i = 0; i < from.length; i++) {
      ans.addElement(from[i]);
    }
    return ans;
  }

  public static Object[]
  toArray(Vector v) {
    // Holding the lock keeps the array length and the copied elements consistent if other threads
    // change v.
    synchronized(v) {
      Object[] ans = new Object[v.size()];
      v.copyInto(ans);
      return ans;
    }
  }

  public static Vector
  fromEnum(Enumeration e) {
    Vector ans = new Vector();
    while (e.hasMoreElements()) {
      ans.addElement(e.nextElement());
    }
    return ans;
  }

  /**
   * p is inclusive and q exclusive: 1 and 3 on [a,b,c] give [b,c]; p greater than or equal to q
   * gives an empty vector.
   */
  public static Vector
  subvector(Vector v, int p, int q) {
    if (p < 0) {
      throw new IndexOutOfBoundsException(p + " < 0");
    }
    if (q < 0) {
      throw new IndexOutOfBoundsException(q + " < 0");
    }
    synchronized(v) {
      int n = v.size();
      if (p > n) {
        throw new IndexOutOfBoundsException(p + " > " + n);
      }
      if (q > n) {
        throw new IndexOutOfBoundsException(q + " > " + n);
      }
      Vector ans = new Vector();
      for (int i = p; i < q; i++) {
        ans.addElement(v.elementAt(i));
      }
      return ans;
    }
  }

  public static Vector
  join(Vector v1, Vector v2) {
    // Neither argument is changed; the result is a copy of v1 followed by v2's elements.
    Vector ans = clone(v1);

    synchronized(v2) {
      ans.ensureCapacity(ans.size() + v2.size());
      for (int i = 0; i < v2.size(); i++) {
        ans.addElement(v2.elementAt(i));
      }
      return ans;
    }
  }

  public static Vector
  join(Vector v1, Object[] v2) {
    Vector ans = clone(v1);
    ans.ensureCapacity(v1.size() + v2.length);
    for (int i = 0; i < v2.length; i++) {
      ans.addElement(v2[i]);
    }
    return ans;
  }

  public static Vector
  append(Vector v1, Vector v2) {
    // Both monitors are taken in LockOrder's fixed order, so two threads appending the same pair
    // in opposite directions cannot each hold one lock while waiting for the other.
    Object[] order = LockOrder.getOrder(v1, v2);
    synchronized(order[0]) {
      synchronized(order[1]) {
        // The count is taken first, so appending a vector to itself doubles it once.
        int n = v2.size();
        v1.ensureCapacity(v1.size() + n);
        for (int i = 0; i < n; i++) {
          v1.addElement(v2.elementAt(i));
        }
        return v1;
      }
    }
  }

  public static Vector
  append(Vector v1, Object[] v2) {
    synchronized(v1) {
      v1.ensureCapacity(v1.size() + v2.length);
      for (int i = 0; i < v2.length; i++) {
        v1.addElement(v2[i]);
      }
      return v1;
    }
  }

  public static Vector
  prepend(Vector v1, Vector v2) {
    Object[] order = LockOrder.getOrder(v1, v2);
    synchronized(order[0]) {
      synchronized(order[1]) {
        v1.ensureCapacity(v1.size() + v2.size());
        for (int i = 0; i < v2.size(); i++) {
          // Inserting element i at index i keeps v2's order ahead of v1's: v1 [x] and v2 [a,b]
          // become [a,b,x].
          v1.insertElementAt(v2.elementAt(i), i);
        }
        return v1;
      }
    }
  }

  public static Vector
  prepend(Vector v1, Object[] v2) {
    synchronized(v1) {
      v1.ensureCapacity(v1.size() + v2.length);
      for (int i = 0; i < v2.length; i++) {
        v1.insertElementAt(v2[i], i);
      }
      return v1;
    }
  }

  public static Object[]
  singleArray(Object item) {
    Object[] ans = new Object[1];
    ans[0] = item;
    return ans;
  }

  public static Vector
  singleton(Object item) {
    Vector ans = new Vector();
    ans.addElement(item);
    return ans;
  }

  public static Vector
  noDuplicates(Vector v) {
    // Works on a clone, leaving v unchanged.
    return removeDuplicates(clone(v));
  }

  public static Vector
  removeDuplicates(Vector v) {
    synchronized(v) {
      // Keeps the first occurrence of each value, because removals happen only above index i and
      // never shift position i. For [a,b,a,b], the b at 3 and then the a at 2 are removed, giving
      // [a,b].
      for (int i = v.size() - 2; i >= 0; i--) {
        Object obj = v.elementAt(i);
        for (int j = v.size() - 1; j > i; j--) {
          if (obj.equals(v.elementAt(j))) {
            v.removeElementAt(j);
          }
        }
      }
      return v;
    }
  }

  public static Vector
  reverse(Vector v) {
    synchronized(v) {
      // Swaps pairs from both ends toward the middle in place; an odd-sized vector keeps its
      // middle element where it is.
      for (int i = 0, n = v.size(); i < n/2; i++) {
        Object tmp = v.elementAt(i);
        v.setElementAt(v.elementAt(n - i - 1), i);
        v.setElementAt(tmp, n - i - 1);
      }
      return v;
    }
  }

  public static Vector
  clone(Vector v) {
    // Vector.clone is shallow, so the copy shares its elements with v.
    return (Vector)v.clone();
  }


  public static boolean
  equalContents(Vector v1, Vector v2) {
    Object[] order = LockOrder.getOrder(v1, v2);
    synchronized(order[0]) {
      synchronized(order[1]) {
        if (v1.size() == v2.size()) {
          for (int i = 0; i < v1.size(); i++) {
            // Compares position by position with equals, so the same elements in another order
            // give false.
            if (!v1.elementAt(i).equals(v2.elementAt(i))) {
              return false;
            }
          }
          return true;
        }
        else {
          return false;
        }
      }
    }
  }

  public static boolean
  isPermutationOf(Vector v1, Vector v2) {
    Object[] order = LockOrder.getOrder(v1, v2);
    synchronized(order[0]) {
      synchronized(order[1]) {
        if (v1.size() == v2.size()) {
          Vector v2Temp = clone(v2);
          for (int i = 0; i < v1.size(); i++) {
            Object obj = v1.elementAt(i);
            // Removing each match from a copy counts duplicates: [a,a,b] against [a,b,b] fails
            // when the second a finds no a left.
            if (!v2Temp.removeElement(obj)) {
              return false;
            }
          }
          return true;
        }
        else {
          return false;
        }
      }
    }
  }

  public static boolean
  isRotationOf(Vector v1, Vector v2) {
    Object[] order = LockOrder.getOrder(v1, v2);
    synchronized(order[0]) {
      synchronized(order[1]) {
        if (v1.size() == v2.size()) {
          if (v1.size() == 0) {
            return true;
          }
          // Each place where v1's first element appears in v2 is tried as the rotation offset.
          // Every later element is then checked at that offset, wrapping around.
          int index = v2.indexOf(v1.elementAt(0));
          if (index == -1) {
            return false;
          }
          offsets:
          do {
            for (int i = 1; i < v1.size(); i++) {
              // Example: v1 [b,c,a] against v2 [a,b,c] finds b at offset 1, then checks c against
              // index 2 and, after wrapping, a against index 0.
              if (!v1.elementAt(i).equals(v2.elementAt((i + index) % v1.size()))) {
                continue offsets;
              }
            }
            return true;
          } while ((index = v2.indexOf(v1.elementAt(0), index + 1)) != -1);
          return false;
        }
        else {
          return false;
        }
      }
    }
  }

  public static int
  find(Object[] array, Object obj) {
    for (int i = 0; i < array.length; i++) {
      // Matches by identity with ==, not equals, so an equal but distinct object gives -1.
      if (obj == array[i]) {
        return i;
      }
    }
    return -1;
  }

  public static Object[]
  clone(Object[] array) {
    // Always returns an Object[] whatever the input's runtime type, unlike arrayClone.
    Object[] ans = new Object[array.length];
    System.arraycopy(array, 0, ans, 0, array.length);
    return ans;
  }

  public static Object
  arrayClone(Object in) 
  {
    if (in == null) {
      throw new NullPointerException();
    }
    Class cls = in.getClass();
    // getComponentType is null for anything that is not an array. Primitive arrays are copied too,
    // since Array.newInstance and arraycopy accept them.
    Class eClass = cls.getComponentType();
    if (eClass == null) {
      throw new IllegalArgumentException("in must be an array.");
    }
    int n = Array.getLength(in);
    Object ans = Array.newInstance(eClass, n);
    System.arraycopy(in, 0, ans, 0, n);
    return ans;
  }

}
