/*
 * Orders strings by String.compareTo and sorts String arrays with it; the cast on the result holds
 * because the sorter's copy keeps the String[] type.
 */
package pritevel.utils.sorting;

public class 
StringAscending implements SortOrder {
	public int
	order(Object a, Object b) throws IllegalArgumentException {
		if (!(a instanceof String) || !(b instanceof String)) {
			throw new IllegalArgumentException(
				"StringAscending.order only handles String objects");
		}
		return ((String)a).compareTo((String)b);
	}

	public static String[] 
	sort(String[] args) {
		StringAscending order = new StringAscending();
		String[] answer = (String[])(new QuickSort(order)).sort(args);
		return answer;
	}

}
