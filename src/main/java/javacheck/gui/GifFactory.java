package javacheck.gui;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.URL;

/**
 * Loads images from class resources and tracks their loading.
 */

public class GifFactory extends Component{

	GifFactory(){}
	/**
	 * This class extends Component only so it can act as the MediaTracker's and prepareImage's
	 * image observer.
	 */
	MediaTracker tracker	= new MediaTracker(this);
	int id ;

	/**
	 * Gets the image from the name given.
	 *
	 */

	public Image getImage(String name) throws Exception{
		// Resolved relative to this class's package.
		URL url = getClass().getResource(name);
		Toolkit kit	= Toolkit.getDefaultToolkit();
		Image image = kit.getImage(url);
		kit.prepareImage(image,-1,-1,this);
		// Each image gets its own id. waitForLoading waits for all of them.
		tracker.addImage(image,id++);
		return image;
	}

	/**
	 * Wait for all the images to come up
	 *
	 */
	public void waitForLoading()  throws InterruptedException {
		tracker.waitForAll();
	}

};
