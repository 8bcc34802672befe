/*
 * Runs a database read supplied by the caller off the main thread through an AsyncTask, then
 * passes the value back to the caller's onComplete.
 */
package it.bper.model.database;

import android.os.AsyncTask;

/**
 * Creates async tasks to read information from the database.
 */
public class DatabaseManager {

        public interface TaskListener<T> {
            T doInBackground();
            void onComplete(T result);
        }

        /**
         * Builds a new task on every call, since an AsyncTask instance can execute only once.
         */
        static public <T> void startDatabaseTask(TaskListener<T> l) {
            DatabaseTask<T> databaseTask = new DatabaseTask<>(l);
            databaseTask.execute();
        }

        static private class DatabaseTask<T> extends AsyncTask<Void, Void, T> {
            private final TaskListener<T> listener;

            DatabaseTask(TaskListener<T> l) {
                listener = l;
            }

            @Override
            final protected T doInBackground(Void... nil) {
                return listener.doInBackground();
            }

            /**
             * AsyncTask calls this on the main thread after doInBackground returns.
             */
            @Override
            protected void onPostExecute(T result) {
                super.onPostExecute(result);
                listener.onComplete(result);
            }
        }
}
