/*
 * Narrows ResultListener to a callback that receives an integer status code.
 */
package games.data;

import games.listeners.ResultListener;

public interface StatusListener extends ResultListener {
    @Override
    void onResult(int status);

}
