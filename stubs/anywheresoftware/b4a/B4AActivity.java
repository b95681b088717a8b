// Stand-in for the runtime's activity interface: the generated activities collect their menu items through it.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
