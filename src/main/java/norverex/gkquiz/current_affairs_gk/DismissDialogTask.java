package norverex.gkquiz.current_affairs_gk;

    /**
     * Closes the activity's progress dialog when the reply holds no entries or the load fails.
     */
    class DismissDialogTask implements Runnable {
        final QuestionLoadThread loader;

        DismissDialogTask(QuestionLoadThread loader) {
            this.loader = loader;
        }

        @Override
        public void run() {
            loader.activity.loadingDialog.dismiss();
        }
    }
