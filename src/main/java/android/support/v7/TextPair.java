/*
 * Plain holder of a name and an image URL; the main screen uses it for the drawer's user row,
 * filled from the stored username and avatar URL.
 */
package android.support.v7;

public class TextPair {
	private String name;
	private String imageUrl;

	public TextPair(String name, String imageUrl) {
		setName(name);
		setImageUrl(imageUrl);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
