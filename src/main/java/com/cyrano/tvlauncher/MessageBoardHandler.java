package com.cyrano.tvlauncher;

class MessageBoardHandler extends android.os.Handler {
    final MessageBoardActivity activity;

    MessageBoardHandler(MessageBoardActivity activity) {
        this.activity = activity;
    }

}
