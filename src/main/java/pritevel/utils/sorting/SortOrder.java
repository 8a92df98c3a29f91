/*
 * Comparison contract for the sorters: negative or zero keeps a before b, and positive puts b
 * first.
 */
package pritevel.utils.sorting;

public interface 
SortOrder {
	public int
	order(Object a, Object b)
		throws IllegalArgumentException;
}
