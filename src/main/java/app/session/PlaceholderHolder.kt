package app.session

class PlaceholderHolder
