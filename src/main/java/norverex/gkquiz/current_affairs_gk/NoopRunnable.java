package norverex.gkquiz.current_affairs_gk;

    /**
     * Does nothing, so a failed load leaves the progress dialog open.
     */
    class NoopRunnable implements Runnable {
        final QuestionLoadThread loader;

        NoopRunnable(QuestionLoadThread loader) {
            this.loader = loader;
        }

        @Override
        public void run() {
        }
    }
