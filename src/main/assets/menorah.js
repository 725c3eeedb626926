// Shared by the pages. The app calls shutOffClass once a page has loaded, for each block that
// tonight does not keep.
function shutOffClass(name) {
	var elements = document.getElementsByClassName(name);
	for (var i = 0; i < elements.length; i++) {
		elements[i].style.display = 'none';
	}
}
