/*
 * Checks the helpers the coverage report sorts with. QuickSort must be stable, keep the input's
 * array type and leave the input untouched, and StringAscending uses plain character order.
 * NameInfoCoverageLineNumber must order methods by the line in their coverage info and put methods
 * without info last. The tests also pin the VectorUtils rules for subvector ranges, duplicate
 * removal, rotation checks and appending a vector to itself.
 */
package pritevel.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Arrays;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import javacheck.model.NameInfo;
import javacheck.utils.CoverageAttribute;
import prirerel.NameInfoCoverageLineNumber;
import pritevel.utils.sorting.QuickSort;
import pritevel.utils.sorting.SortOrder;
import pritevel.utils.sorting.StringAscending;
import pritevel.utils.utils.VectorUtils;

/**
 * The sorting and vector rules the coverage report rests on.
 */
class SortingTest {

  @Test
  void quickSortKeepsEqualItemsInOrderAndLeavesItsInputAlone() {
    // Only the first character is compared, so a1, a2 and a3 tie, and their output order shows
    // whether the sort is stable.
    SortOrder byFirstChar = new SortOrder() {
      public int order(Object a, Object b) {
        return ((String) a).charAt(0) - ((String) b).charAt(0);
      }
    };
    String[] in = {"b1", "a1", "b2", "c1", "a2", "b3", "a3"};
    Object[] out = new QuickSort(byFirstChar).sort(in);
    assertArrayEquals(new String[] {"a1", "a2", "a3", "b1", "b2", "b3", "c1"}, out);
    assertEquals(String[].class, out.getClass());
    // The input array must come back in its original order.
    assertArrayEquals(new String[] {"b1", "a1", "b2", "c1", "a2", "b3", "a3"}, in);
    // Capitals sort first, because B (66) is below a (97) in character order.
    assertArrayEquals(new String[] {"B", "a", "b"}, StringAscending.sort(new String[] {"b", "a", "B"}));
  }

  /**
   * Builds a method NameInfo and, for a positive line, attaches coverage read from one entry
   * shaped like the test table's type 1 entry, with where = line * 4. Only the low byte is set, so
   * line must stay below 64.
   */
  static NameInfo method(String name, int line) throws Exception {
    NameInfo ni = new NameInfo("p.C." + name, NameInfo.METHOD, "()V", 1);
    if (line > 0) {
      byte[] entry = {0, 0, 0, 1, 0, (byte) (line * 4), 0, 0};
      ni.setInfo(new CoverageAttribute(new DataInputStream(new ByteArrayInputStream(entry)), null));
    }
    return ni;
  }

  @Test
  void methodsSortByLineWithUncoveredOnesLast() throws Exception {
    NameInfo[] in = {method("x", 0), method("b", 9), method("a", 3), method("y", 0), method("c", 5)};
    NameInfo[] out = NameInfoCoverageLineNumber.sort(in);
    String[] names = new String[out.length];
    for (int i = 0; i < out.length; i++) names[i] = out[i].name();
    assertEquals(Arrays.asList("p.C.a", "p.C.c", "p.C.b"), Arrays.asList(names).subList(0, 3));
    assertEquals(null, out[3].getInfo());
    assertEquals(null, out[4].getInfo());
    // order rejects an argument that is not a NameInfo with IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> new NameInfoCoverageLineNumber().order("a", in[0]));
  }

  static Vector vec(Object... items) {
    return new Vector(Arrays.asList(items));
  }

  @Test
  void vectorRules() {
    Vector v = vec("a", "b", "c", "d");
    // The end index is exclusive: 1 to 3 gives elements 1 and 2. An end below the start gives an
    // empty vector rather than an error, while a start below 0, an end past 4 or a start past the
    // last element throws.
    assertEquals(vec("b", "c"), VectorUtils.subvector(v, 1, 3));
    assertEquals(vec(), VectorUtils.subvector(v, 3, 1));
    assertEquals(v, VectorUtils.subvector(v, 0, 4));
    assertThrows(IndexOutOfBoundsException.class, () -> VectorUtils.subvector(v, -1, 2));
    assertThrows(IndexOutOfBoundsException.class, () -> VectorUtils.subvector(v, 0, 5));
    assertThrows(IndexOutOfBoundsException.class, () -> VectorUtils.subvector(v, 5, 5));

    // The first occurrence of each item is kept, in its original order.
    assertEquals(vec("a", "b", "c"), VectorUtils.removeDuplicates(vec("a", "b", "a", "c", "b", "a")));

    // c d a b is a b c d rotated by two. A length or element mismatch fails, and so does a
    // reordering that is not a rotation.
    assertTrue(VectorUtils.isRotationOf(vec("c", "d", "a", "b"), v));
    assertTrue(VectorUtils.isRotationOf(vec(), vec()));
    assertFalse(VectorUtils.isRotationOf(vec("a", "c", "b", "d"), v));
    assertFalse(VectorUtils.isRotationOf(vec("a", "b", "c"), v));
    assertFalse(VectorUtils.isRotationOf(vec("e", "a", "b", "c"), v));
    // Repeated elements must not confuse the check: a c a b rotated by two gives a b a c.
    assertTrue(VectorUtils.isRotationOf(vec("a", "b", "a", "c"), vec("a", "c", "a", "b")));

    Vector twice = vec("a", "b");
    // Appending a vector to itself adds its two items once, giving four.
    assertEquals(vec("a", "b", "a", "b"), VectorUtils.append(twice, twice));
  }
}
