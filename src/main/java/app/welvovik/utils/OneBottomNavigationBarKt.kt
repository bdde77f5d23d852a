package app.welvovik.utils
