// Stand-in for the shop server (which can't be had here): an error answer {"code":0,"msg":<message>,"data":null}.
package shopserver;

public class Fail extends Exception {
    public Fail(String msg) {
        super(msg);
    }
}
