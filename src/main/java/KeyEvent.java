import javax.microedition.lcdui.Canvas;

/*
 * Raw key codes of the soft keys. They differ from phone to phone, so init
 * looks them up by the names that the device gives its keys.
 */
public class KeyEvent {
	static int KEY_SOFT_LEFT = -6;
	static int KEY_SOFT_RIGHT = -7;

	public static void init(Canvas canvas) {
		for (int code = -1; code >= -30; code--) {
			String name;
			try {
				name = canvas.getKeyName(code).toUpperCase();
			} catch (IllegalArgumentException e) {
				continue;
			}
			if (name.indexOf("SOFT") != -1) {
				if (name.indexOf('1') != -1 || name.indexOf("LEFT") != -1) {
					KEY_SOFT_LEFT = code;
				} else if (name.indexOf('2') != -1 || name.indexOf("RIGHT") != -1) {
					KEY_SOFT_RIGHT = code;
				}
			}
		}
	}
}
