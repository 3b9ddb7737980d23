/*
 * Receives response events from RequestManager on behalf of a CardAuthTask, keeping the task it
 * was built for; its callbacks take no action on any event.
 */
package com.privevia.gtkairrecharge.model;

import com.privevia.gtkairrecharge.callback2.ResponseCallback;

class CardAuthResponseListener implements ResponseCallback {
        final CardAuthTask task;

        @Override
        public void responseCancel(int id) {

        }

        @Override
        public void responseError(int id, String result) {

        }

        @Override
        public void responseHeader(int id, String header) {

        }

        @Override
        public void responseSuccess(int id, String result) {

        }

        CardAuthResponseListener(CardAuthTask main) {
            this.task = main;
        }
}
