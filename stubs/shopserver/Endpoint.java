// Stand-in for the shop server (which can't be had here): one endpoint of app.php?c=..&a=.. .
package shopserver;

public interface Endpoint {
    Object call(Call c) throws Fail;
}
