/*
 * Starts the program by building the main window, laying it out and showing it.
 */
package obrania;

public class Obrania{
	public static void main(String[] args){
		MainFrame frame = new MainFrame();
		frame.validate();
		frame.setVisible(true);
	}
}
