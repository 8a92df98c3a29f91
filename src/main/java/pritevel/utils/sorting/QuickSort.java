/*
 * Sorts a copy of an array with a top-down merge sort under the SortOrder held in SO. Each range
 * is halved, both halves are sorted recursively, and the halves are then merged through a
 * temporary array. Ties take the left element, so equal items keep their input order.
 */
package pritevel.utils.sorting;

import pritevel.utils.utils.VectorUtils;

public class 
QuickSort extends Sorter {

	public static Object[] 
	sort(SortOrder order, Object args[]) {
		return new QuickSort(order).sort(args);
	}

	public 
	QuickSort(SortOrder order) {
		super(order);
	}

	private void
	sort(Object args[], int s, int e) throws IllegalArgumentException
	{
		if (s == e) {
			return;
		}
		else if (s+1 == e) {
			if (SO.order(args[s], args[e]) <= 0) {
				return;
			}
			Object tmp = args[s];
			args[s] = args[e];
			args[e] = tmp;
			return;
		}
		else {
			int mid = (s + e)/2;
			sort(args, s, mid);
			sort(args, mid + 1, e);
			int i = s;
			int j = mid+1;
			Object tmp[] = new Object[e - s + 1];
			for (int k = 0; k < tmp.length; ++k) {
			  int cmp_ans;
				if (i == mid+1) {
					cmp_ans = 1;
				}
				else if (j == e+1) {
					cmp_ans = -1;
				}
				else {
					cmp_ans = SO.order(args[i], args[j]);
				}
				if (cmp_ans <= 0) {
					tmp[k] = args[i];
					i++;
				} else {
					tmp[k] = args[j];
					j++;
				}
			}
			System.arraycopy(tmp, 0, args, s, tmp.length);
		}
	}

	public Object[] 
	sort(Object p[]) throws IllegalArgumentException {
		// arrayClone keeps the runtime element type, which lets callers cast the result to
		// String[] or NameInfo[].
		Object args[] = (Object[])(VectorUtils.arrayClone(p));
		if (args.length > 1) {
			sort(args, 0, args.length - 1);
		}
		return args;
	}	

}
