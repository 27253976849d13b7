/*
 * Maps action code 2 to "redirect" and 1 to "close"; any other code hits `throw null`, which
 * throws a NullPointerException.
 */
package survey.web;

public final class ActionNames {
    public static String actionName(int action) {
       String r;
       switch (action) {
           case 2: r = "redirect"; break;
           case 1: r = "close"; break;
           default: throw null;
       }

       return r;
    }
}
