/*
 * Shows checking progress and per-severity counts, with a ProgressBar in the center and a row of
 * boxed labels along the bottom. The constructor builds the widgets once with "00" placeholders.
 * setTotalNum sizes the bar, and setStats then pushes new counts into both the labels and the bar.
 */
package javacheck.gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

import javacheck.gjt.Box;
import javacheck.model.Severity;

public class StatsPanel extends Panel {

    Label count;
    Label pure;
    Label advice;
    Label warning;
    Label error;

    ProgressBar pbar;

    Panel boxes;

    StatsPanel() {
	super();

	setLayout(new BorderLayout());

	pbar = new ProgressBar();
	add("Center", new Box(pbar, "Progress"));

	boxes = new Panel();
	boxes.setLayout(new GridLayout(1,4));
	count = new Label("00", Label.CENTER);
	Box b = new Box(count, "TOTAL");
	boxes.add(b);

	pure = new Label("00", Label.CENTER);
	b = new Box(pure, Severity.getString(Severity.PURE));
	boxes.add(b);

	advice = new Label("00", Label.CENTER);
	b = new Box(advice, Severity.getString(Severity.ADVICE));

	warning = new Label("00", Label.CENTER);
        b = new Box(warning, Severity.getString(Severity.WARNING));
	boxes.add(b);

	error = new Label("00", Label.CENTER);
        b = new Box(error, Severity.getString(Severity.ERROR));
	boxes.add(b);

	add("South", boxes);

    }

    public void setTotalNum(int num) {
	pbar.setTotalNum(num);
    }

    public void setStats(int pure0, int advice0, int warning0, int error0) {
	// The TOTAL label shows the sum of the four counts; for example 1, 2, 3 and 4 give 10.
	int total = pure0 + warning0 + error0 + advice0;

	count.setText(Integer.toString(total));
	pure.setText(Integer.toString(pure0));
	advice.setText(Integer.toString(advice0));
	warning.setText(Integer.toString(warning0));
	error.setText(Integer.toString(error0));
	
	pbar.setStats(pure0, advice0, warning0, error0);
    }

    /**
     * Returns the row of boxed counters built in the constructor, the same panel added at the
     * bottom.
     */
    public Panel boxPanel() {
        return boxes;
    }

}
