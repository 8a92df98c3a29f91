/*
 * Base for sorters; it keeps the comparison in SO for subclasses to apply.
 */
package pritevel.utils.sorting;

public abstract class 
Sorter {	

	protected SortOrder SO;

	public 
	Sorter(SortOrder order) {
		SO = order;
	}

	public abstract Object[] 
	sort(Object args[]) throws IllegalArgumentException;
}
